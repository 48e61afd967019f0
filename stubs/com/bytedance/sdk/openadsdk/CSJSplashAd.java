// Stand-in for the Pangle (CSJ, com.bytedance.sdk.openadsdk) ad SDK, which is an ad service and can't be had:
// a splash ad. showSplashView puts a plain View in the container and reports show (on the main
// looper), a click on the view, and close when its five seconds are over. It offers no
// click-eye (small window after the splash), so the click-eye listener is never told it's ready.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd extends StandInAd {

    /** The stand-in's ads open a page (they download no apps). */
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    /** The close type of a splash whose countdown ran out. */
    private static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;
    private static final long SHOW_MILLIS = 5000;

    private final View splashView;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        splashView = new View(context);
        splashView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener clickEyeListener) {
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        if (container == null || splashView.getParent() != null) {
            return;
        }
        container.addView(splashView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        handler.postDelayed(() -> {
            if (listener != null) {
                listener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
            }
        }, SHOW_MILLIS);
    }

    /** There is no click-eye view to show (see the class comment). */
    public void showSplashClickEyeView(ViewGroup container) {
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
