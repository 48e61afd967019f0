// Stand-in for the Pangle (CSJ, com.bytedance.sdk.openadsdk) ad SDK, which is an ad service and can't be had:
// an interstitial ad. Shown in an activity, it plays at once, with no page of its own: show,
// then dismiss (on the main looper).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTInteractionAd extends StandInAd {

    private AdInteractionListener listener;

    TTInteractionAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        if (activity == null || !firstShow()) {
            return;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onAdDismiss();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
