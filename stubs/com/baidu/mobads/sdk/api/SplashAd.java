// Stand-in for the Baidu Mobads ad SDK, which is an ad service and can't be had:
// a splash ad. No network: load answers on the main looper (onAdFailed without a position id);
// show puts a plain View in the container, reports present and a click on the view, and is
// dismissed after five seconds; without a container it answers onAdFailed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd extends StandInAd {

    private static final long SHOW_MILLIS = 5000;

    private final Context context;
    private final String posId;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String posId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void load() {
        answerLoad(posId, msg -> listener.onAdFailed(msg), () -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null) {
            handler.post(() -> listener.onAdFailed(loaded ? "no container" : "no ad loaded"));
            return;
        }
        loaded = false;
        View adView = new View(context);
        adView.setOnClickListener(v -> listener.onAdClick());
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(listener::onAdPresent);
        handler.postDelayed(listener::onAdDismissed, SHOW_MILLIS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
    }
}
