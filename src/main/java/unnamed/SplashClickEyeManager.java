/*
 * Keeps one process-wide holder for a CSJ splash ad, its splash and decor views, and a flag for
 * whether the click eye is supported. The splash code fills it through setSplashInfo and
 * setClickEyeSupported, and clearSplashData resets all four fields. The views are held through
 * soft references, so the garbage collector may drop them under memory pressure and get() can then
 * return null. startClickEyeAnimation works only on the views passed to it and shrinks the splash
 * into the container's corner.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/**
 * Holds the CSJ splash ad whose "click eye" (the small window the splash shrinks into) may show
 * after the splash closes, and runs the shrink animation.
 */
public class SplashClickEyeManager {

    private static final long ANIMATION_TIME = 300;
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile SplashClickEyeManager instance;

    private CSJSplashAd splashAd;
    private SoftReference<View> splashView;
    private SoftReference<View> decorView;
    private boolean clickEyeSupported;

    public interface ClickEyeCallback {
        void onAnimationStart(int totalTimes);

        void onAnimationEnd();
    }

    public static SplashClickEyeManager getInstance() {
        if (instance == null) {
            synchronized (SplashClickEyeManager.class) {
                if (instance == null) {
                    instance = new SplashClickEyeManager();
                }
            }
        }
        return instance;
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = new SoftReference<>(splashView);
        this.decorView = new SoftReference<>(decorView);
    }

    public boolean isClickEyeSupported() {
        return clickEyeSupported;
    }

    public void setClickEyeSupported(boolean clickEyeSupported) {
        this.clickEyeSupported = clickEyeSupported;
    }

    public void clearSplashData() {
        splashAd = null;
        splashView = null;
        decorView = null;
        clickEyeSupported = false;
    }

    /** Shrinks the splash view towards the container's lower right corner, then calls back. */
    public void startClickEyeAnimation(View splashView, ViewGroup container, ClickEyeCallback callback) {
        if (splashView == null || container == null) {
            return;
        }
        if (callback != null) {
            // totalTimes receives the animation duration in milliseconds, 300.
            callback.onAnimationStart((int) ANIMATION_TIME);
        }
        // A pivot at the container's width and height makes the 0.3 scale shrink toward the lower
        // right corner; e.g. a view filling a 1080x1920 container ends as 324x576 in that corner.
        splashView.setPivotX(container.getWidth());
        splashView.setPivotY(container.getHeight());
        splashView.animate().scaleX(0.3f).scaleY(0.3f).setDuration(ANIMATION_TIME).withEndAction(() -> {
            // Once the animation ends, the view is detached from its parent so the shrunk splash
            // stops covering the content, and only then is the end reported.
            if (splashView.getParent() instanceof ViewGroup) {
                ((ViewGroup) splashView.getParent()).removeView(splashView);
            }
            if (callback != null) {
                callback.onAnimationEnd();
            }
        }).start();
    }
}
