// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): a full-screen video ad. Shown, it plays at once,
// with no page of its own: start, end and the page's close, in turn (on the main looper);
// without an activity, or a second time, it answers onVideoPlayError.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd extends StandInFullScreenPlay<KsFullScreenVideoAd.FullScreenVideoAdInteractionListener> {

    KsFullScreenVideoAd() {
    }

    public boolean isAdEnable() {
        return !shown;
    }

    /** 0: the ad carries no bidding price. */
    public int getECPM() {
        return 0;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        play(activity, listener -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        }, listener -> listener.onVideoPlayError(-1, 0));
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
