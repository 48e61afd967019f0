package com.quavafen.stepaward.module.dialog.guide;

import android.app.Activity;

import com.obraren.tool.utils.MmkvStore;

/**
 * The new-user guide reward: whether the guide is finished (kept in the store), and whether the
 * user left the app in the middle of it.
 */
public class GuideRewardUtils {

    private static final String KEY_FINISH_GUIDE = "guide_reward_finished";

    private static boolean leftDuringGuide;

    public static boolean isFinishGuide() {
        return MmkvStore.getBoolean(KEY_FINISH_GUIDE);
    }

    public static void setIsFinishGuide(Boolean finished) {
        MmkvStore.putBoolean(KEY_FINISH_GUIDE, Boolean.TRUE.equals(finished));
    }

    public static void leaveApp(Activity activity) {
        leftDuringGuide = !isFinishGuide();
    }

    public static void backToApp() {
        leftDuringGuide = false;
    }

    /** True while the user is away from the app with the guide unfinished. */
    public static boolean isLeftDuringGuide() {
        return leftDuringGuide;
    }
}
