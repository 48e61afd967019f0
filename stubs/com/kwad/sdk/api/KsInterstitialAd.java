// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): an interstitial ad. Shown, it plays at once,
// with no page of its own: show, the video's start and end, close and the page's close, in turn
// (on the main looper); without an activity, or a second time, it answers onVideoPlayError.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class KsInterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private boolean shown;

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        boolean playable = activity != null && !shown;
        shown = true;
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!playable) {
                listener.onVideoPlayError(-1, 0);
                return;
            }
            listener.onAdShow();
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onAdClosed();
            listener.onPageDismiss();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
