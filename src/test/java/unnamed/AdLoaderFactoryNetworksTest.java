/*
 * Robolectric tests that build ad loaders through each network's factory method, run load and show
 * on the main looper, and check the ordered event names that AdWorkerTest's shared listener
 * records. newLoader starts the SDK, makes a fresh activity with a FrameLayout container, clears
 * the shared event list and calls the factory with an anonymous AdSource carrying the source type.
 * loadAndShow puts the loader's class name first in that list, then loads, idles, shows and idles
 * one more second. SdkStarted.reset undoes the SDK start after every test. Three nested
 * Robolectric shadows each replace SDK methods with a posted failing answer, each enabled through
 * @Config on its own test only.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.obraren.step_obraren.StringTransformUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.SdkStarted;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdWorkerTest;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.kuaishoucore.KuaiShouSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A reward video of each network, from the network's loader factory (source type and ad type) to
 * the loaded ad shown, through the SDK stand-ins: the listener hears the load, then the show, the
 * video's end, the reward and the close. A feed ad, which the app registers twice (at once and 200 ms
 * later), is shown once.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderFactoryNetworksTest {

    @After
    public void tearDown() throws Exception {
        // This undoes the SdkStarted.with call in newLoader, so each test starts the SDK afresh
        // with its own application.
        SdkStarted.reset();
    }

    /**
     * The factories get a source whose only content is its type string; init does nothing, so no
     * network SDK is set up through it.
     */
    private static AdSource source(String sourceType) {
        return new AdSource() {
            @Override
            public String getSourceType() {
                return sourceType;
            }

            @Override
            public void init(Context context, SceneAdParams params) {
            }
        };
    }

    /**
     * newLoader sets this and loadAndShow reuses it for toEntity and show, so the ad shows on the
     * activity that holds its container.
     */
    private Activity activity;

    /** A loader from the factory for an ad of the given type, on a new activity, with the events cleared. */
    private AdLoader newLoader(String sourceType, int adType, AdLoaderFactoryCall factory) throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // the SDK's start, which the loaders' event reports need
        SdkStarted.with(RuntimeEnvironment.getApplication(), SceneAdParams.builder().setUserIdentify2("user-1").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        // The same id is passed again as the position id in the factory call below.
        item.setAdId("945000001");
        item.setAdType(adType);
        // events is a static list shared across tests; clearing it before the factory runs drops
        // earlier tests' entries and keeps whatever the loader records from construction on.
        AdWorkerTest.events.clear();
        AdWorkerParams params = new AdWorkerParams();
        FrameLayout container = new FrameLayout(activity);
        // The container is made the activity's content so views a loader adds to it are attached
        // to a window, then it is handed over as the banner container.
        activity.setContentView(container);
        params.setBannerContainer(container);
        return factory.create(activity, source(sourceType), item, AdWorkerTest.listener(), params, "945000001");
    }

    private List<String> loadAndShow(String sourceType, int adType, AdLoaderFactoryCall factory) throws Exception {
        AdLoader loader = newLoader(sourceType, adType, factory);
        List<String> events = AdWorkerTest.events;
        // The class name goes first, so index 0 names the loader and listener events start at
        // index 1; for example, the tests expect events.get(1) to be "loaded".
        events.add(loader.getClass().getSimpleName());
        loader.load();
        // Idling runs the load callbacks posted to the main thread before show is called.
        shadowOf(Looper.getMainLooper()).idle();
        loader.toEntity(activity, null, null, "scene", null).show(activity, 0);
        // One more second of looper time lets callbacks posted after show run, including the feed
        // ad's delayed second registration, before the events are returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return events;
    }

    /**
     * Matches the shape of every factory method the tests pass by reference, so one helper can
     * drive the CSJ, GDT, Baidu and Kuaishou factories.
     */
    private interface AdLoaderFactoryCall {
        AdLoader create(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                        IAdListener listener, AdWorkerParams params, String positionId);
    }

    @Test
    public void csjRewardVideoLoadsAndShows() throws Exception {
        // The source type reaches the factory only after StringTransformUtils.transformString has
        // converted it, and CSJ must answer with a RewardVideoWorker.
        List<String> events = loadAndShow(StringTransformUtils.transformString("bmRy"), 2, CSJAdLoaderFactory::createAdLoader);
        assertEquals("RewardVideoWorker", events.get(0));
        assertEquals("loaded", events.get(1));
        // The event list is the assertion message, so a failure prints the whole sequence; showed
        // must come after loaded, and closed after reward.
        assertTrue(events.toString(), events.indexOf("showed") > 1 && events.contains("reward")
                && events.indexOf("closed") > events.indexOf("reward"));
    }

    @Test
    public void gdtRewardVideoLoadsAndShows() throws Exception {
        List<String> events = loadAndShow(StringTransformUtils.transformString("anNs"), 6, GDTAdLoaderFactory::createAdLoader);
        assertEquals("RewardVideoAdWorker", events.get(0));
        assertEquals("loaded", events.get(1));
        assertTrue(events.toString(), events.indexOf("showed") > 1 && events.contains("reward")
                && events.indexOf("closed") > events.indexOf("reward"));
    }

    @Test
    public void baiduRewardVideoIsReportedAsARewardVideo() throws Exception {
        AdLoader loader = newLoader(StringTransformUtils.transformString("T1ZRXEA="), 13, AdLoaderFactory::createLoader);
        // Only the loader's class and its ad info's source type are checked here; nothing is
        // loaded or shown.
        assertTrue(loader instanceof RewardVideoLoader);
        assertEquals(AdSourceType.REWARD_VIDEO, loader.getAdInfo().getSourceType());
    }

    @Test
    public void baiduFeedAdShowsOnce() throws Exception {
        List<String> events = loadAndShow(StringTransformUtils.transformString("T1ZRXEA="), 3, AdLoaderFactory::createLoader);
        assertEquals("BaiduFeedAd", events.get(0));
        // Collections.frequency counts the showed entries, so a feed ad shown for both of its
        // registrations would give 2 and fail.
        assertEquals(1, Collections.frequency(events, "showed"));
    }

    @Test
    public void gdtFeedAdShowsOnce() throws Exception {
        List<String> events = loadAndShow(StringTransformUtils.transformString("anNs"), 3, GDTAdLoaderFactory::createAdLoader);
        assertEquals("TencentNativeAd", events.get(0));
        assertEquals(1, Collections.frequency(events, "showed"));
    }

    /** The Pangle SDK when it has no banner to give: it answers the request with an empty list. */
    @Implements(TTAdNative.class)
    public static class ShadowNoBannerAd {
        @Implementation
        protected void loadBannerExpressAd(AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
            // Posting the empty list to the main looper delivers it later, so the loader only sees
            // it once the test idles the looper.
            new Handler(Looper.getMainLooper()).post(() -> listener.onNativeExpressAdLoad(new ArrayList<>()));
        }
    }

    @Test
    @Config(instrumentedPackages = "com.bytedance.sdk.openadsdk", shadows = ShadowNoBannerAd.class)
    public void csjBannerWithNoAdTellsTheListenerItFailed() throws Exception {
        AdLoader loader = newLoader(StringTransformUtils.transformString("bmRy"), 20, CSJAdLoaderFactory::createAdLoader);
        List<String> events = AdWorkerTest.events;
        // The factory must return a BannerExpressAd for this ad type, because the shadow replaces
        // only TTAdNative's banner request.
        assertTrue(loader instanceof BannerExpressAd);
        loader.load();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // load is called directly rather than through loadAndShow, so no class name is added; the
        // single event must be a failure, so an empty list is not reported as loaded.
        assertEquals(1, events.size());
        assertTrue(events.toString(), events.get(0).startsWith("failed"));
    }

    /** The Baidu SDK when an interstitial's material can't be cached: it answers the load, then the cache's failure. */
    @Implements(ExpressInterstitialAd.class)
    public static class ShadowUncachedInterstitial {
        /**
         * Holds the listener from setLoadListener so the posted answer in load can reach it, which
         * requires the loader to set the listener before calling load.
         */
        private ExpressInterstitialListener listener;

        @Implementation
        protected void setLoadListener(ExpressInterstitialListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void load() {
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onADLoaded();
                // Both callbacks run in one posted task; since the test expects a single failure
                // event, the loader must not report a load on onADLoaded alone.
                listener.onAdCacheFailed();
            });
        }
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.mobads.sdk.api", shadows = ShadowUncachedInterstitial.class)
    public void baiduInterstitialWhoseMaterialCannotBeCachedTellsTheListenerItFailed() throws Exception {
        AdLoader loader = newLoader(StringTransformUtils.transformString("T1ZRXEA="), 8, AdLoaderFactory::createLoader);
        List<String> events = AdWorkerTest.events;
        assertTrue(loader instanceof BaiduInterstitialLoader);
        loader.load();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, events.size());
        assertTrue(events.toString(), events.get(0).startsWith("failed"));
    }

    /** The Kuaishou SDK when a full-screen video can't play: it answers the show with a play error. */
    @Implements(KsFullScreenVideoAd.class)
    public static class ShadowUnplayableVideo {
        /**
         * Captured so the posted play error reaches the listener the loader set before showing.
         */
        private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener listener;

        @Implementation
        protected void setFullScreenVideoAdInteractionListener(KsFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
            // The error's arguments are not asserted; the tests only require showFailed right
            // after loaded.
            new Handler(Looper.getMainLooper()).post(() -> listener.onVideoPlayError(-1, 0));
        }
    }

    @Test
    @Config(instrumentedPackages = "com.kwad.sdk.api", shadows = ShadowUnplayableVideo.class)
    public void ksFullScreenVideoThatCannotPlayTellsTheListener() throws Exception {
        AdSourceConfigCache.init(RuntimeEnvironment.getApplication());
        // The config cache and a Kuaishou source with an app id are set up once, before the loop,
        // and serve both ad types.
        new KuaiShouSource().init(RuntimeEnvironment.getApplication(), SceneAdParams.builder().setKuaiShouAppId("2002").build());
        // Each pass of loadAndShow builds a new activity and clears the events, so the second ad
        // type's list starts fresh.
        for (int adType : new int[] {2, 10}) {
            List<String> events = loadAndShow("", adType, KuaiShouAdLoaderFactory::createAdLoader);
            // List.of compares the whole sequence: the loader class, then loaded, then showFailed,
            // with nothing after such as closed.
            assertEquals(List.of(adType == 2 ? "KsFullScreenVideoWorker" : "KsFullScreenVideoAdapter", "loaded", "showFailed"), events);
        }
    }
}
