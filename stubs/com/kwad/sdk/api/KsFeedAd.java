// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): a feed ad, shown as a plain View. The view
// reports its showing when it is attached to a window, a click on it, and a dislike from its
// close button, to the listener (on the main looper).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class KsFeedAd extends StandInAdView<KsFeedAd.AdInteractionListener> {

    private View feedView;

    KsFeedAd() {
    }

    /** The stand-in's ads play no video. */
    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            FrameLayout view = reporting(new FrameLayout(context), AdInteractionListener::onAdClicked,
                    AdInteractionListener::onAdShow);
            View close = new View(context);
            close.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDislikeClicked();
                }
            });
            view.addView(close, new FrameLayout.LayoutParams(48, 48, Gravity.END | Gravity.TOP));
            feedView = view;
        }
        return feedView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
