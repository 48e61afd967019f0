/*
 * Static status bar helpers that forward each call to StatusBarUtil and return any result
 * unchanged; they hold no state, so each call stands alone and the calls need no order.
 */
package com.xm.ark.adcore.utils.graphics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.xm.ark.utils.StatusBarUtil;

public class StatusBarHelper {

    public static void setLightStatusBar(Activity act) {
        StatusBarUtil.enableLightStatusBar(act);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The view is passed to StatusBarUtil together with the context, so its height can be set to
     * the status bar height there.
     */
    public static void applyFadeStatusBar(Context context, View view) {
        StatusBarUtil.setFadeStatusBarHeight(context, view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 沉浸式Dialog
     */
    public static void translucentDialog(Window dialogWind) {
        StatusBarUtil.translateDialog(dialogWind);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Taking Resources rather than a Context lets callers ask for the height without an Activity.
     */
    public static int getStatusBarHeight(Resources resources) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(resources);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return statusBarHeight;
    }

}
