// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is an ad service and can't be had.
// No network: each load answers on the main looper through its listener, with the scene's
// number of ads, or onError when the scene has no position id.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * Makes each scene's ads locally, one new object per requested ad from the given constructor,
 * where the real SDK fetches them from its ad server; the answer is posted, so no listener is
 * called inside the load call itself.
 */
public class KsLoadManager {

    private static final int NO_AD = 40003;

    private final Handler handler = new Handler(Looper.getMainLooper());

    KsLoadManager() {
    }

    /** The token a server-to-server bid request carries; none for a scene without a position id. */
    public String getBidRequestToken(KsScene scene) {
        return scene.posId > 0 ? UUID.randomUUID().toString() : null;
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        handler.post(() -> {
            List<KsRewardVideoAd> ads = serve(scene, listener::onError, KsRewardVideoAd::new);
            if (ads != null) {
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        handler.post(() -> {
            List<KsFullScreenVideoAd> ads = serve(scene, listener::onError, KsFullScreenVideoAd::new);
            if (ads != null) {
                listener.onFullScreenVideoResult(ads);
                listener.onFullScreenVideoAdLoad(ads);
            }
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        handler.post(() -> {
            List<KsInterstitialAd> ads = serve(scene, listener::onError, KsInterstitialAd::new);
            if (ads != null) {
                listener.onRequestResult(ads.size());
                listener.onInterstitialAdLoad(ads);
            }
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        handler.post(() -> {
            List<KsFeedAd> ads = serve(scene, listener::onError, KsFeedAd::new);
            if (ads != null) {
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        handler.post(() -> {
            List<KsDrawAd> ads = serve(scene, listener::onError, KsDrawAd::new);
            if (ads != null) {
                listener.onDrawAdLoad(ads);
            }
        });
    }

    private interface ErrorListener {
        void onError(int code, String msg);
    }

    private static <T> List<T> serve(KsScene scene, ErrorListener errorListener, Supplier<T> ad) {
        if (scene.posId <= 0) {
            errorListener.onError(NO_AD, "no position id");
            return null;
        }
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, scene.adNum); i++) {
            ads.add(ad.get());
        }
        return ads;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> adList);
    }
}
