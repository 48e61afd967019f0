// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): a draw (full-screen feed) ad, shown as a plain
// View. The view reports its showing when it is attached to a window and a click on it, to the
// listener (on the main looper). It plays no video.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsDrawAd extends StandInAdView<KsDrawAd.AdInteractionListener> {

    private View drawView;

    KsDrawAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = reporting(new View(context), AdInteractionListener::onAdClicked, AdInteractionListener::onAdShow);
        }
        return drawView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
