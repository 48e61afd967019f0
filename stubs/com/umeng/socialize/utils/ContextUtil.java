package com.umeng.socialize.utils;

import android.app.ActivityThread;

/**
 * Stand-in for UMeng Share's ContextUtil (the SDK is not served): the package name of the running
 * application.
 */
public class ContextUtil {
    public static String getPackageName() {
        return ActivityThread.currentApplication().getPackageName();
    }
}
