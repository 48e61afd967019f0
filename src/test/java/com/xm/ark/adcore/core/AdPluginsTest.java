package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.xm.ark.SdkStarted;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.installReminder.InstallReminderManager;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.baiducore.baiduSource;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.kuaishoucore.KuaiShouSource;
import com.xm.ark.statistics.StatisticsManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdSourceConfigCache;
import unnamed.KsFullScreenVideoWorker;
import unnamed.StatCacheManager;

/**
 * The ad-network plug-ins as the engine finds them (META-INF/services): the registry that
 * AdSdkFacade.initSdk builds last, and a loader made through the plug-in's generator and factory; and
 * the install reminder's scan of the folder that an ad's download goes to.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPluginsTest {

    @Before
    public void loadTheSourceConfigs() {
        AdSourceConfigCache.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        SdkStarted.reset();
    }

    @Test
    public void theSourceRegistryFindsTheBaiduPlugin() {
        AdSourceManager.getInstance(SceneAdParams.builder().setBaiduAppId("1001").build());

        AdSource source = AdSourceManager.requireInstance().getSource("");
        assertTrue(source instanceof baiduSource);
    }

    @Test
    public void aKuaishouFullScreenVideoLoadsAndShowsThroughItsGenerator() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdParams params = SceneAdParams.builder().setKuaiShouAppId("2002").build();
        // the SDK's start, which the loaders' event reports need
        SdkStarted.with(app, params);
        KuaiShouSource source = new KuaiShouSource();
        source.init(app, params);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("3003");
        item.setAdType(2);
        List<String> events = new ArrayList<>();
        IAdListener2 listener = new IAdListener2() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed(String msg) { events.add("failed " + msg); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdShowed() { events.add("showed"); }
            public void onAdShowFailed() { events.add("showFailed"); }
            public void onAdShowFailed(com.xm.ark.adcore.core.bean.ErrorInfo e) { events.add("showFailed"); }
            public void onAdClosed() { events.add("closed"); }
            public void onVideoFinish() { events.add("finished"); }
            public void onStimulateSuccess() { events.add("rewarded"); }
            public void onRewardFinish() { }
            public void onSkippedVideo() { }
        };

        AdLoader loader = AdLoaderFactory.createLoader(app, source, item, listener, new AdWorkerParams(), "3003");
        assertTrue(loader instanceof KsFullScreenVideoWorker);
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader.toEntity(app, null, null, "scene", listener).show(activity, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("loaded", events.get(0));
        assertTrue(events.toString(), events.containsAll(List.of("showed", "finished", "closed")));
    }

    /** The download folder holds another app's package, installed already: no install is counted for the ad. */
    @Test
    public void anotherInstalledPackageInTheDownloadsCountsNoInstallForTheAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkStarted.with(app, SceneAdParams.builder().build());
        // the user agreed to the privacy policy: events go out, not held back
        boolean held = DeviceActivateManager.getInstance().isAndroidIdDisabled();
        DeviceActivateManager.getInstance().setActivateFlags(false, false);
        Files.copy(Paths.get(app.getApplicationInfo().sourceDir), new File(app.getExternalFilesDir(""), "other.apk").toPath());
        List<String> reported = new CopyOnWriteArrayList<>();
        StatCacheManager.getInstance(app).registerLifecycle((type, data) -> reported.add(data.toString()));
        InstallAppData ad = new InstallAppData();
        ad.setAdSource("");
        ad.setPackageName("com.example.game");
        InstallReminderManager.getInstance().scan(ad);
        // the scan runs on the work thread 45 s later; what is posted after it there runs after it
        CountDownLatch scanned = new CountDownLatch(1);
        ThreadUtils.runInGlobalWorkThreadDelay(scanned::countDown, 45 * 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertTrue(scanned.await(10, TimeUnit.SECONDS));
        // the events go out on the statistics' threads
        Thread.sleep(500);
        StatisticsManager.getInstance(app).uploadPayload();
        DeviceActivateManager.getInstance().setActivateFlags(held, false);
        // an install event carries the ad's source last (each of its keys is hidden, so one key holds it)
        assertFalse(reported.toString(), reported.contains("{\"\":\"\"}"));
    }
}
