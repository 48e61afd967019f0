// Stand-in for the Baidu Mobads ad SDK, which is an ad service and can't be had:
// a reward video ad. No network: load answers on the main looper (onAdFailed without a position
// id); show plays the ad at once, with no page of its own: show, completion, reward and close.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends StandInAd {

    private final String posId;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String posId, RewardVideoAdListener listener) {
        this(context, posId, listener, false);
    }

    public RewardVideoAd(Context context, String posId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.posId = posId;
        this.listener = listener;
    }

    /** The stand-in's ads download no apps. */
    public void setDownloadAppConfirmPolicy(int policy) {
    }

    /** What the ad server passes on when it verifies a reward; the stand-in has no ad server. */
    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void load() {
        answerLoad(posId, msg -> listener.onAdFailed(msg), () -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        play(msg -> listener.onAdFailed(msg), () -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdFailed(String msg);

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playScale);

        void playCompletion();

        void onRewardVerify(boolean verified);

        void onAdClose(float playScale);
    }
}
