/*
 * Decides whether the extra reward dialog after a video may pop up on its own, and records each
 * automatic show through prefs. A caller asks needShowPlayEndDialog and, after showing the dialog
 * automatically, calls recordLastAutoShowRewardDialogTime. The time stored by that call is what
 * holds automatic shows to one per calendar day.
 */
package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;
import android.text.format.DateUtils;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 视频播放结束后的额外奖励弹窗：还有可领的奖励时弹出，自动弹出每天一次
 */
public class ExtraRewardController {

    private static final String SP_NAME = "scenesdk_extra_reward";
    private static final String KEY_LAST_AUTO_SHOW_TIME = "last_auto_show_time";
    private static final String KEY_LAST_AUTO_SHOW_POSITION = "last_auto_show_position";

    private static volatile ExtraRewardController instance;

    private final SharePrefenceUtils prefs;

    private ExtraRewardController(Context context) {
        prefs = new SharePrefenceUtils(context.getApplicationContext(), SP_NAME);
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static ExtraRewardController getIns(Context context) {
        if (instance == null) {
            synchronized (ExtraRewardController.class) {
                if (instance == null) {
                    instance = new ExtraRewardController(context);
                }
            }
        }
        return instance;
    }

    public boolean needShowPlayEndDialog(AdModuleExcitationBean data) {
        if (data == null || data.getUsableAwardCount() <= 0) {
            return false;
        }
        // Before any record the stored time defaults to 0, which is never today, so the first
        // eligible check returns true; DateUtils.isToday compares in the device's time zone.
        return !DateUtils.isToday(prefs.getLong(KEY_LAST_AUTO_SHOW_TIME, 0));
    }

    public void recordLastAutoShowRewardDialogTime(String posId) {
        prefs.putLong(KEY_LAST_AUTO_SHOW_TIME, System.currentTimeMillis());
        prefs.putString(KEY_LAST_AUTO_SHOW_POSITION, posId);
    }
}
