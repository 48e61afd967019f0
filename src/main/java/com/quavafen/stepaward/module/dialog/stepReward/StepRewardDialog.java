/*
 * Shows a modal that offers a rewarded video ad in exchange for a step-based reward. The watch
 * button creates and loads an ad worker, and the ad is shown as soon as it loads. When the reward
 * finishes, the step count, amount and task id are submitted through the presenter and the
 * listener's onVideoFinish runs. A load or show failure, closing the ad, or the give-up button all
 * dismiss the dialog, and every dismiss also calls the listener's onDismiss.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.xm.ark.ext.AdWorkerExt;
import com.xm.ark.ext.SimpleAdListenerExt;
import com.obraren.step_obraren.StringTransformUtils;

import unnamed.AdWorkerFactory;
import unnamed.EventTracker;

public class StepRewardDialog extends Dialog {
    private AdWorkerExt adWorker;
    private int stepCount;
    private String taskId;
    private RewardDialogListener listener;
    private int rewardAmount;
    private StepRewardPresenter presenter;

    public StepRewardDialog(Activity activity, int stepCount, int rewardAmount, String taskId) {
        super(activity, R.style.common_dialog_with_dim);
        this.activity = activity;
        this.stepCount = stepCount;
        this.taskId = taskId;
        this.rewardAmount = rewardAmount;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back-press and outside taps are disabled, so the dialog closes only through its buttons
        // or an ad outcome.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View layoutView = LayoutInflater.from(activity).inflate(R.layout.step_reward_dialog_layout, null, false);
        layoutView.findViewById(R.id.watch_video_btn).setOnClickListener(this::onWatchVideoClick);
        layoutView.findViewById(R.id.give_up_btn).setOnClickListener(this::onGiveUpClick);
        setContentView(layoutView);
        presenter = new StepRewardPresenter(this.activity);
    }

    private Activity activity;

    /**
     * Each call builds a new worker and replaces the field, so every tap on the watch button
     * starts a separate load.
     */
    private void loadAd(){
        adWorker = AdWorkerFactory.create(activity, StringTransformUtils.transform(""));
        adWorker.setAdListener(new SimpleAdListenerExt() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onRewardFinish() {
                super.onRewardFinish();
                // The reward is submitted before the listener hears of the finished video; the
                // dialog itself closes later, when onAdClosed fires.
                submitReward();
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }

            @Override
            public void onAdShowFailed() {
                dismiss();
            }

            @Override
            public void onAdFailed(String message) {
                dismiss();
            }

            @Override
            public void onAdLoaded() {
                // The ad is shown right after loading, so the user needs no second tap.
                adWorker.show(activity);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                dismiss();
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }
        });
        adWorker.load();
    }

    @SensorsDataInstrumented
    private void onWatchVideoClick(View view) {
        loadAd();
        EventTracker.trackPair(StringTransformUtils.transform(""), StringTransformUtils.transform(""));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onGiveUpClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void submitReward() {
        if (presenter != null) {
            presenter.submit(stepCount, rewardAmount, taskId);
        }
    }

    /**
     * Overridden so that every close path, including ad failures and ad close, reaches the
     * listener's onDismiss when one is set.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * The listener may stay null; every call site checks it before use.
     */
    public void setListener(RewardDialogListener listener) {
        this.listener = listener;
    }

    public interface RewardDialogListener {
        void onDismiss();

        void onVideoFinish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
