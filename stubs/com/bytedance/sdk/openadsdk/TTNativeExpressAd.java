// Stand-in for the Pangle (CSJ, com.bytedance.sdk.openadsdk) ad SDK, which is an ad service and can't be had:
// an express (template) ad, shown as a plain View. render answers onRenderSuccess on the main
// looper; the view reports its showing when it is attached to a window, a click on it, and the
// dislike chosen with its close button.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd extends StandInAd {

    /** The stand-in's ads open a page (they download no apps). */
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private final FrameLayout adView;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context) {
        adView = new FrameLayout(context);
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE_LANDING_PAGE);
            }
        });
        View close = new View(context);
        close.setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "", false);
            }
        });
        adView.addView(close, new FrameLayout.LayoutParams(48, 48, Gravity.END | Gravity.TOP));
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(() -> {
                    if (listener != null && firstShow()) {
                        listener.onAdShow(adView, INTERACTION_TYPE_LANDING_PAGE);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        handler.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(adView, adView.getWidth(), adView.getHeight());
            }
        });
    }

    public View getExpressAdView() {
        return adView;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        dislikeCallback = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
