/*
 * On create it shows the reward from the intent and wires close and retry to callback objects. It
 * then builds a VideoRewardPresenter with itself as context and view, and asks for the reward at
 * once. The presenter answers through onRewardGranted and is destroyed with the screen.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;

/**
 * The video reward dialog: claims the reward for the steps of its intent; its close button
 * finishes it, its retry button claims again.
 */
public class VideoDialogRewardActivity extends AppCompatActivity implements VideoRewardView {

    public static final String EXTRA_STEP = "step";
    public static final String EXTRA_REWARD = "reward";
    public static final String EXTRA_RATE = "rate";

    private VideoRewardPresenter presenter;
    private TextView rewardText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_dialog_reward);
        rewardText = findViewById(R.id.tv_reward);
        rewardText.setText(getString(R.string.video_reward_amount, getIntent().getIntExtra(EXTRA_REWARD, 0)));
        findViewById(R.id.iv_close).setOnClickListener(v -> new ActivityCloseCallback(this).invoke());
        findViewById(R.id.btn_retry).setOnClickListener(v -> new ActivityRetryCallback(this).invoke());
        presenter = new VideoRewardPresenter(this, this);
        // The first claim goes through retry(), so the first request and any later retry send the
        // same intent values.
        retry();
    }

    public void close() {
        finish();
    }

    public void retry() {
        // Missing extras give 0 steps, a reward of 0 and a rate of 1.
        presenter.requestReward(getIntent().getIntExtra(EXTRA_STEP, 0),
                getIntent().getIntExtra(EXTRA_REWARD, 0), getIntent().getIntExtra(EXTRA_RATE, 1));
    }

    @Override
    public void onRewardGranted() {
        // Replaces the amount text set in onCreate with the granted message.
        rewardText.setText(R.string.video_reward_granted);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
