/*
 * Claims a reward for a step count, amount and rate through RewardApi. It calls the view's
 * onRewardGranted when the claim succeeds and also when it fails, so the view moves on either way.
 * Context and view presence are checked before the request and again inside each callback. The
 * destroy and resume methods are empty.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import android.content.Context;
import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;

import unnamed.BasePresenter;
import unnamed.RewardApi;

public class VideoRewardPresenter extends BasePresenter<VideoRewardView> {

    public VideoRewardPresenter(Context context, VideoRewardView view) {
        super(context, view);
    }

    @Override
    public void destroy() {
    }

    /**
     * True when either the context or the view is missing; any such check returns early and skips
     * notification.
     */
    private boolean isViewUnavailable() {
        return mContext == null || mView == null ;
    }

    public void requestReward(int stepCount, int rewardAmount, int rate) {
        if (isViewUnavailable()) {
            return;
        }
        // Both outcomes end in the same view call; only a missing view or context stops it.
        RewardApi.claimReward(stepCount, rewardAmount, rate, new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                onResponse(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                StringTransformUtils.transform("");
                if (isViewUnavailable()) {
                    return;
                }
                // the view is notified on failure as well
                mView.onRewardGranted();
            }

            // This is a plain helper, not an override; onSuccess forwards the response data here.
            public void onResponse(JSONObject data) {
                StringTransformUtils.transform("");
                data.toString();
                if (isViewUnavailable()) {
                    return;
                }
                mView.onRewardGranted();
            }
        });
    }

    @Override
    public void pause() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void resume() {
    }
}
