/*
 * Shows a system alert titled with the module name, whose message is today's award over the total,
 * e.g. 30/100, with one OK button that just dismisses it.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.app.AlertDialog;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 离开网页时提示今日还可领取的奖励
 */
public class DayRewardExitTipDialog {

    private final Activity mActivity;

    public DayRewardExitTipDialog(Activity activity) {
        mActivity = activity;
    }

    public void showWithData(AdModuleExcitationBean data) {
        // Nothing is shown when there is no data or the activity is missing or finishing.
        if (mActivity == null || mActivity.isFinishing() || data == null) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(data.getModuleName())
                .setMessage(data.getTodayAward() + "/" + data.getTotalAward())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
