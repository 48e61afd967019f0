// Stand-in for the Baidu Mobads ad SDK, which is an ad service and can't be had:
// a full-screen video ad. No network: load answers on the main looper (onAdFailed without a
// position id); show plays the ad at once, with no page of its own: show, completion and close.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class FullScreenVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final FullScreenVideoAdListener listener;
    private boolean loaded;

    public FullScreenVideoAd(Context context, String posId, FullScreenVideoAdListener listener) {
        this(context, posId, listener, false);
    }

    public FullScreenVideoAd(Context context, String posId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.posId = posId;
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onAdFailed("no position id");
                return;
            }
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        boolean playable = loaded;
        loaded = false;
        handler.post(() -> {
            if (!playable) {
                listener.onAdFailed("no ad loaded");
                return;
            }
            listener.onAdShow();
            listener.playCompletion();
            listener.onAdClose(1f);
        });
    }

    /** "": the ad carries no bidding price. */
    public String getECPMLevel() {
        return "";
    }

    /** Bidding results are for the ad server, which the stand-in doesn't have. */
    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason) {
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
