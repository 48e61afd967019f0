package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.obraren.step_obraren.application.AppLaunchInitializer;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.baiducore.baiduSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AdConfigCache;
import unnamed.AdLoaderCache;
import unnamed.InteractionAdLoader;

/**
 * The ad engine as the app drives it: AdSdkFacade.initSdk with the app's params, then an AdWorker per
 * position (refreshAd, showAd). A position's config comes from the server, whose host is a hidden string
 * (empty), so the request fails and PositionConfigManager falls back on the config it cached, which the
 * tests fill as the app does (AdConfigCache.cachePositionConfig). The request is signed and encrypted by
 * EncodeUtils' native library, which is not in the tree: Robolectric instruments that package, so its
 * library load does nothing and its native methods answer null. The sources' types are hidden (""), so a
 * config names its source "" and the registry answers the first plug-in listed (Baidu), whose loader
 * factory compares an encoded name: of the ad types only type 1 loads, an interstitial (InteractionAdLoaderFactory).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.xm.ark.encode")
public class AdWorkerTest {

    /** The host app's third-party statistics (SceneAdParams' hook): the ad events it is handed. */
    public static class Uploads implements IThirdPartyStatistics {
        static final List<JSONObject> events = new ArrayList<>();

        @Override
        public void execUpload(Context context, String type, JSONObject bodyParams) {
            events.add(bodyParams);
        }

        @Override
        public String getUrl() {
            return null;
        }
    }

    public static Activity activity;
    public static final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        startTheSdk();
    }

    /** The SDK's start as SceneAdSdkExt.init makes it (once per sandbox), and a fresh activity. */
    public static void startTheSdk() {
        Application app = RuntimeEnvironment.getApplication();
        if (!AdSdkFacade.isInitialized()) {
            // what the device activation leaves for a user it attributed to a channel (its server is out
            // of reach): the ad networks start only for such users
            DeviceActivateManager.getInstance().customNatureFlag = false;
            AdSdkFacade.initSdk(app, new AppLaunchInitializer().buildSceneAdParams(app).toBuilder()
                    .setBaiduAppId("baidu-app-1").setThirdPartyStatisticsClass(Uploads.class).build());
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        events.clear();
    }

    public static PositionConfigBean.PositionConfigItem item(String platform, String adId, int adType, int weight) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdId(adId);
        item.setAdType(adType);
        item.setPriorityS(1);
        item.setWeightL(weight);
        return item;
    }

    /** A position's config as PositionConfigManager caches it from the server's answer. */
    public static PositionConfigBean config(int positionType, PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setStgId("stg-1");
        bean.setAdPositionType(positionType);
        bean.setAdConfig(new ArrayList<>(Arrays.asList(items)));
        return bean;
    }

    public static IAdListener listener() {
        return new IAdListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed(String msg) { events.add("failed " + msg); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdShowed() { events.add("showed"); }
            public void onAdShowFailed() { events.add("showFailed"); }
            public void onAdClosed() { events.add("closed"); }
            public void onVideoFinish() { events.add("videoFinish"); }
            public void onStimulateSuccess() { events.add("stimulate"); }
            public void onRewardFinish() { events.add("reward"); }
            public void onSkippedVideo() { events.add("skipped"); }
        };
    }

    /**
     * Runs the main looper, its clock keeping pace, until the condition holds (the config request answers
     * on Volley's threads).
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the app does: a worker for the position, refreshAd, then waits to hear the result. */
    public static AdWorker load(String posId, PositionConfigBean config, AdWorkerParams params) throws InterruptedException {
        if (config != null) {
            AdConfigCache.cachePositionConfig(posId, config);
        }
        int heard = events.size();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(posId), params, listener());
        worker.refreshAd();
        await(() -> events.size() > heard);
        return worker;
    }

    @Test
    public void theSdkStartsWithThePluginSourcesReady() {
        assertTrue(AdSdkFacade.isInitialized());
        AdSource source = AdSourceManager.requireInstance().getSource("");
        assertTrue(source instanceof baiduSource);
        assertTrue(source.isReady());
    }

    @Test
    public void loadsAPositionFromItsConfigAndShowsIt() throws Exception {
        AdWorker worker = load("pos-load", config(11, item("", "700001", 1, 1)), null);
        assertEquals(List.of("loaded"), events);
        assertTrue(worker.getCurrentLoader() instanceof InteractionAdLoader);

        worker.showAd(activity);
        await(() -> events.contains("closed"));
        assertEquals(List.of("loaded", "showed", "closed"), events);
    }

    @Test
    public void aPositionNoSourceCanServeFailsWithItsReason() throws Exception {
        load("pos-nowhere", config(12, item("nowhere", "700002", 1, 1)), null);
        assertTrue(events.get(0), events.get(0).startsWith("failed") && events.get(0).contains("pos-nowhere"));

        // the registry's source is Baidu, whose factory knows its source by an encoded name: no loader
        load("pos-splash", config(12, item("", "700011", 2, 1)), null);
        assertTrue(events.get(1), events.get(1).startsWith("failed") && events.get(1).contains("pos-splash"));

        // no config cached and the server out of reach: the request's error is the reason
        load("pos-unknown", null, null);
        assertEquals(3, events.size());
        assertTrue(events.get(2), events.get(2).startsWith("failed") && events.get(2).length() > 7);
    }

    @Test
    public void aSecondRequestIsServedFromTheCache() throws Exception {
        PositionConfigBean config = config(13, item("", "700003", 1, 1), item("", "700004", 1, 2));
        config.setEnableCache(true);
        AdWorker first = load("pos-cache", config, null);
        AdLoader shown = first.getCurrentLoader();
        assertNotNull(AdLoaderCache.getLoaderProvider().findLoader("pos-cache"));

        AdWorker second = load("pos-cache", null, null);
        assertEquals(List.of("loaded", "loaded"), events);
        assertNotSame(shown, second.getCurrentLoader());
        assertTrue(second.getCurrentLoader().isCache());
    }

    @Test
    public void aPreloadFillsThePositionsPool() throws Exception {
        AdConfigCache.cachePositionConfig("pos-preload", config(14, item("", "700005", 1, 1)));
        // what AdPreloader.loadAd does for each position of the preload list
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("pos-preload"),
                new AdWorkerParams(), listener());
        worker.refreshPushCache();
        await(() -> !events.isEmpty());
        assertEquals(List.of("loaded"), events);
        assertTrue(AdLoaderCache.getLoaderProvider().hasLoader("pos-preload"));
    }

    @Test
    public void theHighEcpmPoolServesTheNextRequestOfItsType() throws Exception {
        HighEcpmPositionConfigBean.SuccessPositionConfigItem pool = new HighEcpmPositionConfigBean.SuccessPositionConfigItem();
        pool.setAdPoolId("pool-15");
        pool.setAdPositionType(15);
        pool.setStgId("stg-pool");
        pool.setAdConfig(new ArrayList<>(List.of(item("", "700006", 1, 1))));
        HighEcpmPositionConfigBean poolConfig = new HighEcpmPositionConfigBean();
        poolConfig.successPoolConfigs = List.of(pool);
        AdConfigCache.saveHighEcpmConfig(poolConfig);
        PositionConfigBean config = config(15, item("", "700007", 1, 1));
        config.setEnableCacheHighEcpmAdPool(true);

        // the first request finds the pool empty and has it filled
        load("pos-pool", config, null);
        await(() -> AdLoaderCache.getCacheProvider().hasLoader("15"));
        AdWorker second = load("pos-pool", null, null);
        assertTrue(second.getCurrentLoader().isHighEcpmPoolCache());
        assertEquals("700006", second.getCurrentLoader().getPositionId());
    }

    @Test
    public void adEventsAreReportedToTheStatistics() throws Exception {
        int before = Uploads.events.size();
        AdWorker worker = load("pos-stats", config(16, item("", "700008", 1, 1)), null);
        int afterLoad = Uploads.events.size();
        assertTrue(afterLoad > before);

        worker.showAd(activity);
        await(() -> events.contains("closed"));
        // the show and the close
        assertEquals(afterLoad + 2, Uploads.events.size());
    }
}
