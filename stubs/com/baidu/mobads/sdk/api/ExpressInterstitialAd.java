// Stand-in for the Baidu Mobads ad SDK, which is an ad service and can't be had:
// an express interstitial ad. No network: load answers on the main looper (onNoAd without a
// position id); show plays the ad at once, with no page of its own: exposure, then close;
// without an activity it answers onAdFailed.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public class ExpressInterstitialAd extends StandInAd {

    private final String posId;
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String posId) {
        this.posId = posId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAd(3040002, "no position id");
                return;
            }
            loaded = true;
            listener.onADLoaded();
            listener.onVideoDownloadSuccess();
            listener.onAdCacheSuccess();
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void show(Activity activity) {
        boolean playable = loaded && activity != null;
        loaded = false;
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!playable) {
                listener.onAdFailed(-1, activity == null ? "no activity" : "no ad loaded");
                return;
            }
            listener.onADExposed();
            listener.onAdClose();
        });
    }
}
