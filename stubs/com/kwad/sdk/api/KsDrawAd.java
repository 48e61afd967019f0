// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): a draw (full-screen feed) ad, shown as a plain
// View. The view reports its showing when it is attached to a window and a click on it, to the
// listener (on the main looper). It plays no video.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class KsDrawAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private View drawView;
    private boolean shown;

    KsDrawAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = new View(context);
            drawView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            drawView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    handler.post(() -> {
                        if (!shown && listener != null) {
                            shown = true;
                            listener.onAdShow();
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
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
