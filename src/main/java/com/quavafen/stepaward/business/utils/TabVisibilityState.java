package com.quavafen.stepaward.business.utils;

/**
 * Where the user is (app in front, on the main screen or the sign screen, which main tab is
 * selected), and from that whether the welfare tab's reminder shows: it shows while the app is in
 * front on the main screen, away from the sign screen and the welfare tab.
 */
public class TabVisibilityState {

    public static boolean isMainActivity;
    public static boolean isForeground;
    public static boolean isSignActivity;
    public static boolean welfareTabSelected;
    public static boolean defaultTabSelected;
    /** Whether refresh() may change the reminder; a web command turns it off. */
    public static boolean enabled = true;

    private static boolean reminderVisible;

    /** Works the reminder out again, if refreshing is enabled. */
    public static void refresh() {
        if (enabled) {
            update();
        }
    }

    /** Works the reminder out again from where the user is now. */
    public static void update() {
        reminderVisible = isForeground && isMainActivity && !isSignActivity && !welfareTabSelected;
    }

    /** The app has gone to the background: no screen of it is in front. */
    public static void onLeaveApp() {
        isForeground = false;
        reminderVisible = false;
    }

    public static boolean isReminderVisible() {
        return reminderVisible;
    }
}
