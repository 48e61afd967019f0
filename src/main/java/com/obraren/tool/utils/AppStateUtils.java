package com.obraren.tool.utils;

/** Whether the app has an activity in the foreground, as the activity tracker last saw it. */
public class AppStateUtils {

    private static volatile boolean foreground;

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

    public static boolean isForeground() {
        return foreground;
    }
}
