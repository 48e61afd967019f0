package com.quavafen.stepaward.module.dialog.stepReward;

import android.app.Activity;

import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;

/**
 * Submits the step reward earned by watching the dialog's video; drops the answer once the screen is gone.
 */
public class StepRewardPresenter {
    private final Activity activity;
    private boolean submitted;

    public StepRewardPresenter(Activity activity) {
        this.activity = activity;
    }

    public void submit(int stepCount, int rewardAmount, String taskId) {
        if (submitted || activity == null || activity.isFinishing()) {
            return;
        }
        submitted = true;
        StepRewardRequest.submitStepReward(stepCount, rewardAmount, taskId, new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
            }

            @Override
            public void onFailure(String code, String msg) {
                // a failed submit may be tried again
                submitted = false;
            }
        });
    }
}
