package com.xm.ark.standard;

import android.app.Activity;

/**
 * 页面回到前台时的合规处理：记下当前页面，供自检信息展示
 */
public class StandardHelper {

    /**
     * Last activity passed to apply, or null before any call.
     */
    private static String currentPage;

    /**
     * Stores the class name only, not the activity, so no reference to the instance is kept.
     */
    public static void apply(Activity activity) {
        currentPage = activity.getClass().getName();
    }

    static String getCurrentPage() {
        return currentPage;
    }
}
