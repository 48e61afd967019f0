/*
 * Builds a fixed chain of ActionHandler objects once, when the class loads, and exposes a single
 * launch method that hands a scheme string to the head of that chain. Each handler is linked to
 * the one after it with setNext, so the order in the static block is the order in which handlers
 * are reached. Whether a request moves on to the next handler is decided inside each handler's
 * doLaunch.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import unnamed.ActionHandler;
import unnamed.DisabledPreCheck;
import unnamed.SignFuliSchemeHandler;
import unnamed.SignInDialogHandler;
import unnamed.SceneAdJsonHandler;
import unnamed.SchemeJumpHandler;
import unnamed.NewUserDialogHandler;
import unnamed.JsonActivityRouter;
import unnamed.DeepLinkHandler;
import unnamed.WithdrawRouteHandler;
import unnamed.StringFilter;
import unnamed.DialogPayloadHandler;
import unnamed.JsonLaunchHandler;
import unnamed.FirstCoinHandler;
import unnamed.LaunchActivityHandler;
import unnamed.MainActivityOpener;
import unnamed.NoopChecker;
import unnamed.QzxSignInDialogHandler;

class LaunchHandleChain {
    /**
     * This is the head of the chain, and the static block attaches every other handler behind it.
     */
    private static ActionHandler firstHandler = new SceneAdJsonHandler();

    static {
        // Each local is both the target of the previous setNext and the receiver of the next one.
        // Inserting or moving a handler therefore means changing two neighbouring setNext calls.
        ActionHandler head2121 = firstHandler;
        ActionHandler signInDialogHandler212112312 = new SignInDialogHandler();
        head2121.setNext(signInDialogHandler212112312);

        ActionHandler withdrawRouteHandler213132211 = new WithdrawRouteHandler();
        signInDialogHandler212112312.setNext(withdrawRouteHandler213132211);

        ActionHandler deepLinkHandler32123 = new DeepLinkHandler();
        withdrawRouteHandler213132211.setNext(deepLinkHandler32123);

        ActionHandler deepLinkHandle21213 = new SignFuliSchemeHandler();
        deepLinkHandler32123.setNext(deepLinkHandle21213);

        ActionHandler preCheck3423 = new DisabledPreCheck();
        deepLinkHandle21213.setNext(preCheck3423);

        ActionHandler firstCoinHandle43321 = new FirstCoinHandler();
        preCheck3423.setNext(firstCoinHandle43321);

        ActionHandler jsonDialogHandler = new DialogPayloadHandler();
        firstCoinHandle43321.setNext(jsonDialogHandler);

        ActionHandler jsonActivityHandler = new JsonActivityRouter();
        jsonDialogHandler.setNext(jsonActivityHandler);

        ActionHandler noopHandler = new NoopChecker();
        jsonActivityHandler.setNext(noopHandler);

        ActionHandler jsonLaunchHandler = new JsonLaunchHandler();
        noopHandler.setNext(jsonLaunchHandler);

        ActionHandler schemeLaunchHandler = new SchemeJumpHandler();
        jsonLaunchHandler.setNext(schemeLaunchHandler);

        ActionHandler newUserDialogHandler32121 = new NewUserDialogHandler();
        schemeLaunchHandler.setNext(newUserDialogHandler32121);

        ActionHandler mainActivityLaunchHandler4332243 = new MainActivityOpener();
        newUserDialogHandler32121.setNext(mainActivityLaunchHandler4332243);

        ActionHandler jumpHandler2121 = new QzxSignInDialogHandler();
        mainActivityLaunchHandler4332243.setNext(jumpHandler2121);

        ActionHandler jumpToHandler2 = new LaunchActivityHandler();
        jumpHandler2121.setNext(jumpToHandler2);

        // StringFilter is the tail, and nothing is linked after it.
        jumpToHandler2.setNext(new StringFilter());
    }

    public static boolean launch(Context context, String scheme) {
        // Returns the head handler's result unchanged. Nothing in this class reassigns
        // firstHandler after the static block.
        boolean returnBool212112 = firstHandler.doLaunch(context, scheme);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return  returnBool212112;
    }
}
