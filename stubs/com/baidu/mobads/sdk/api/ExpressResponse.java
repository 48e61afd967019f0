// Stand-in for the Baidu Mobads ad SDK, which is an ad service and can't be had:
// one express (template) ad, shown as a plain View. render answers onAdRenderSuccess on the main
// looper; the view reports its exposure when it is attached to a window and a click on it.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ExpressResponse extends StandInAd {

    private final View adView;
    private ExpressInteractionListener listener;
    private boolean exposed;

    ExpressResponse(Context context) {
        adView = new View(context);
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(() -> {
                    if (!exposed && listener != null) {
                        exposed = true;
                        listener.onAdExposed();
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        handler.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(adView, adView.getWidth(), adView.getHeight());
            }
        });
    }

    public View getExpressAdView() {
        return adView;
    }

    public boolean isAdAvailable() {
        return !exposed;
    }

    /** 0: no template style of its own (41 would be an interstitial). */
    public int getStyleType() {
        return 0;
    }

    /** The stand-in opens no page of its own, so it needs no activity. */
    public void bindInteractionActivity(Activity activity) {
    }

    public interface ExpressInteractionListener {
        void onAdExposed();

        void onAdClick();

        void onAdUnionClick();

        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String msg, int code);
    }
}
