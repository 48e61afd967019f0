/*
 * PageLauncher for in-app links. doLaunch hands only http and https links to
 * RouteNavigator.navigateToUrl and returns false for any other scheme.
 * checkLaunchARouterShellActivity asks PageRouter whether the link is a known route, and
 * launchARouterShellActivity starts the shell activity by class name with the link as an extra.
 */
package com.xm.wifi.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obraren.step_obraren.StringTransformUtils;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.wifi.activity.PageRouter;

import unnamed.RouteNavigator;

/**
 * 打开应用内页面：网页链接进通用网页页，路由表中的 Fragment 进壳页面
 */
public class CommonPageService implements PageLauncher {

    private static final String SHELL_ACTIVITY = "com.xm.wifi.activity.ARouterShellActivity";

    @Override
    public boolean doLaunch(String url) {
        // A link with no scheme gives a null scheme, which both checks reject.
        String scheme = Uri.parse(url).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            RouteNavigator.navigateToUrl(url);
            return true;
        }
        return false;
    }

    @Override
    public boolean checkLaunchARouterShellActivity(String url) {
        return PageRouter.isRouteKnown(url);
    }

    @Override
    public void launchARouterShellActivity(String url) {
        Context context = CommonApp.getInstance().getContext();
        Intent intent = new Intent();
        // Naming the class by string needs no compile-time reference to the shell activity.
        intent.setClassName(context, SHELL_ACTIVITY);
        intent.putExtra(StringTransformUtils.transformString(""), url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
