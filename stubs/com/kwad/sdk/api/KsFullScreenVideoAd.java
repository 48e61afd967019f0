// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): a full-screen video ad. Shown, it plays at once,
// with no page of its own: start, end and the page's close, in turn (on the main looper);
// without an activity, or a second time, it answers onVideoPlayError.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class KsFullScreenVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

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
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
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
