package com.quavafen.stepaward.module.appQuit;

import android.app.Activity;

/**
 * Keeps when and from which screen the user left the app, so a return can tell how long the user
 * was away.
 */
public class AppQuitUtils {

    private static long leaveTime;
    private static String leftFrom;
    private static long lastAwayMillis;

    public static void onLeaveApp(Activity activity) {
        leaveTime = System.currentTimeMillis();
        leftFrom = activity.getClass().getName();
    }

    public static void onBackToApp(Activity activity) {
        lastAwayMillis = leaveTime == 0 ? 0 : System.currentTimeMillis() - leaveTime;
        leaveTime = 0;
        leftFrom = null;
    }

    /** How long the user was away before the last return (0 if never left). */
    public static long getLastAwayMillis() {
        return lastAwayMillis;
    }
}
