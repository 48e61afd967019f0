// Stand-in for the GDT (Tencent Youlianghui) ad SDK: one native ad, which the media renders itself.
// The stand-in serves a picture-and-text ad with no content of its own (empty texts, no pictures,
// no app to download). Once bound to a view it reports its exposure (on the main looper, once per
// ad) and a click on any of the click views.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StandInAd;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData implements StandInAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeADEventListener eventListener;
    private boolean exposed;

    NativeUnifiedADData() {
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

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public boolean isAppAd() {
        return false;
    }

    /** 1: picture and text (2 would be a video). */
    public int getAdPatternType() {
        return 1;
    }

    /** Only an app-download ad carries app details. */
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        if (!exposed) {
            exposed = true;
            handler.post(() -> {
                if (eventListener != null) {
                    eventListener.onADExposed();
                }
            });
        }
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /** The stand-in's ads are no videos: there is nothing to play in the media view. */
    public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener) {
    }

    public void resume() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        eventListener = null;
    }
}
