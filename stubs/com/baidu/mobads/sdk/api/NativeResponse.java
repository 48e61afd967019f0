// Stand-in for the Baidu Mobads ad SDK, which is an ad service and can't be had:
// one feed ad, which the media renders itself. The stand-in serves a picture-and-text ad with no
// content of its own (empty texts, no pictures, no app to download). Once its views are registered
// it reports its exposure (on the main looper, once per ad) and a click on any of the click views.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse extends StandInAd {

    private boolean exposed;

    NativeResponse() {
    }

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    public String getBrandName() {
        return "";
    }

    public String getBaiduLogoUrl() {
        return "";
    }

    public String getVideoUrl() {
        return "";
    }

    public int getDuration() {
        return 0;
    }

    /** 1: the ad opens a page (2 would download an app). */
    public int getAdActionType() {
        return 1;
    }

    /** 0: no template style of its own (37 would be a video). */
    public int getStyleType() {
        return 0;
    }

    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        if (!exposed) {
            exposed = true;
            handler.post(listener::onADExposed);
        }
    }

    /** The impression is for the ad server, which the stand-in doesn't have. */
    public void recordImpression(View view) {
    }

    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
