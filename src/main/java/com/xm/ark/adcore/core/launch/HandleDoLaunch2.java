/*
 * Passes a launch request to one shared WebLaunchHandler and returns whether that handler reported
 * it as handled.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import com.obraren.tool.web.WebLaunchHandler;

import unnamed.ActionHandler;

class HandleDoLaunch2 {
    private static ActionHandler sLaunchHandle = new WebLaunchHandler();

    public static boolean launch(Context content2121, String scheme2121) {
        // The handler is created once when the class loads and is reused for every call, and its
        // boolean is returned unchanged.
        boolean returnBool212112 = sLaunchHandle.doLaunch(content2121, scheme2121);

        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return  returnBool212112;
    }
}
