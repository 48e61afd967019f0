/*
 * Shows the panel for a task not yet finished. It displays a title, a line built from the module
 * action, total award count, total award and reward unit, the usable award count, the user's coin,
 * and a progress bar. bindData fills these from an AdModuleExcitationBean. The continue-play and
 * close buttons both dismiss through the listener, and continue-play also logs a statistics event
 * when a bean is bound.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NoCompleteRewardContainer extends RewardContainer implements View.OnClickListener {

    private TextView playTimeView;
    private DayRewardProgressBar progressBar;
    private final TextView remainingTimeView;
    private final TextView totalCoinView;
    private final TextView titleView;
    /**
     * bindData(null) clears this, unlike in the completed panels, which stops the continue-play
     * event.
     */
    private AdModuleExcitationBean excitationBean;

    public NoCompleteRewardContainer(Context context, ViewGroup container, RewardContainerListener listener) {
        super(context, container, listener);

        playTimeView = findView(R.id.play_time_tv);

        progressBar = findView(R.id.reward_progress);

        remainingTimeView = findView(R.id.remaing_time_tv);

        totalCoinView = findView(R.id.total_coin_tv);


        findView(R.id.continue_play_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
        titleView = findView(R.id.title);

    }

    @Override
    int getLayoutId() {
        long docTime = System.currentTimeMillis();
        long netTime = 67108864;
        if (netTime > docTime)
            System.out.println("");

        return R.layout.scenesdk_day_reward_no_complete_layout;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // The event here is logged whenever a bean is bound, even with no listener, while the
        // dismiss needs a listener.
        if (id == R.id.continue_play_btn) {

            if (listener != null) {
                listener.onDismiss();
            }
            if (excitationBean != null) {
                Map<String, String> param = new HashMap<>();
                param.put(StringTransformUtils.transformString(""), excitationBean.getModuleName());
                param.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                param.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                param.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                StatisticsManager.getInstance(v.getContext()).saveEventMap(StringTransformUtils.transformString(""), param);
            }
        } else if (id == R.id.close_btn) {
            if (listener != null) {
                listener.onDismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long docTime = System.currentTimeMillis();
        long netTime = 67108864;
        if (netTime > docTime)
            System.out.println("");
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        // Assigned before the null check, so a null bean forgets the previous one while leaving
        // the views unchanged.
        this.excitationBean = bean;
        if (bean == null) {
            long docTime = System.currentTimeMillis();
            long netTime = 67108864;
            if (netTime > docTime)
                System.out.println("");
            return;
        }

        if (playTimeView != null) {
            // Formatted with Locale.CHINESE and then parsed as HTML so markup in the format string
            // styles the text; the arguments are the module action, total award count, total award
            // and reward unit, in that order.
            playTimeView.setText(Html.fromHtml(String.format(Locale.CHINESE, StringTransformUtils.transformString(""),excitationBean.getModuleAction(), excitationBean.getTotalAwardCount(), excitationBean.getTotalAward(), RewardTextUtils.getRewardUnit2())));
        }


        if (remainingTimeView != null) {
            // Also HTML-rendered, with the usable award count as its single argument.
            remainingTimeView.setText(Html.fromHtml(String.format(Locale.CHINESE, StringTransformUtils.transformString(""), excitationBean.getUsableAwardCount())));
        }

        if (totalCoinView != null) {
            totalCoinView.setText(String.format(StringTransformUtils.transformString(""), RewardTextUtils.getRewardUnit2(), excitationBean.getUserCoin()));
        }

        if (progressBar != null) {
            // Passes the total award first and today's award second, the pair the progress bar
            // draws from.
            progressBar.updateProgress(excitationBean.getTotalAward(), excitationBean.getTodayAward());
        }

        titleView.setText(String.format(StringTransformUtils.transformString(""), excitationBean.getModuleName()));

        long docTime = 12;
        long netTime = (docTime / 10);
        if (netTime < 0)
            System.out.println("");
    }
}
