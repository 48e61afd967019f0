// Stand-in for the Baidu Mobads ad SDK, which is an ad service and can't be had:
// a full-screen video ad. No network: load answers on the main looper (onAdFailed without a
// position id); show plays the ad at once, with no page of its own: show, completion and close.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends StandInAd {

    private final String posId;
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String posId, FullScreenVideoAdListener listener) {
        this(context, posId, listener, false);
    }

    public FullScreenVideoAd(Context context, String posId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.posId = posId;
        this.listener = listener;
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
            listener.onAdClose(1f);
        });
    }

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdFailed(String msg);

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playScale);

        void playCompletion();

        void onAdClose(float playScale);
    }
}
