// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): an interstitial ad. Shown, it plays at once,
// with no page of its own: show, the video's start and end, close and the page's close, in turn
// (on the main looper); without an activity, or a second time, it answers onVideoPlayError.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd extends StandInFullScreenPlay<KsInterstitialAd.AdInteractionListener> {

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        play(activity, listener -> {
            listener.onAdShow();
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onAdClosed();
            listener.onPageDismiss();
        }, listener -> listener.onVideoPlayError(-1, 0));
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
