// Stand-in for the GDT (Tencent Youlianghui) ad SDK: a banner ad, itself the View that is shown.
// No network: a load answers on the main looper with an ad (or onNoAD without a position id);
// the view reports (on the main looper) its exposure once it is loaded and attached to a window,
// a click on it, and a close from its close button.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.StandInAd;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout implements StandInAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean loaded;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> loadParams, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked());
        View close = new View(activity);
        close.setOnClickListener(v -> listener.onADClosed());
        addView(close, new LayoutParams(48, 48, Gravity.END | Gravity.TOP));
    }

    public void loadAD() {
        StandInAd.answerLoad(handler, posId, error -> listener.onNoAD(error), () -> {
            loaded = true;
            listener.onADReceive();
            exposeIfShown();
        });
    }

    /** The stand-in's banner shows one ad and doesn't rotate it. */
    public void setRefresh(int seconds) {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(this::exposeIfShown);
    }

    private void exposeIfShown() {
        if (loaded && !exposed && isAttachedToWindow()) {
            exposed = true;
            listener.onADExposure();
        }
    }
}
