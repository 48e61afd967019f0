// Stand-in for the GDT (Tencent Youlianghui) ad SDK: a splash ad.
// No network: fetchAdOnly answers on the main looper (onNoAD without a position id); showAd puts a
// plain View in the container, reports present and exposure, a click on the view, and counts down
// five seconds (onADTick each second, down to 0) to onADDismissed.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandInAd;
import com.qq.e.comm.util.AdError;

public class SplashAD implements StandInAd {

    private static final long SHOW_MILLIS = 5000;
    private static final long VALID_MILLIS = 30 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        StandInAd.answerLoad(handler, posId, error -> listener.onNoAD(error), () -> {
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            handler.post(() -> listener.onNoAD(new AdError(4014, loaded ? "no container" : "no ad loaded")));
            return;
        }
        View adView = new View(context);
        adView.setOnClickListener(v -> listener.onADClicked());
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            tick(SHOW_MILLIS);
        });
    }

    private void tick(long left) {
        listener.onADTick(left);
        if (left <= 0) {
            listener.onADDismissed();
        } else {
            handler.postDelayed(() -> tick(left - 1000), 1000);
        }
    }
}
