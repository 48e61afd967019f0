package com.obraren.tool.statistics;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.SdkStarted;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import com.obraren.tool.utils.MmkvStore;
import com.quavafen.stepaward.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starting the Sensors statistics tracks the install; the first event of the day sends the daily
 * active report to the app's server (here on 127.0.0.1, named by the local config).
 */
@RunWith(RobolectricTestRunner.class)
public class SensorsStatisticsTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start("/api");
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // the app starts the Sensors statistics after the ad SDK, whose device id it identifies the user by
        SdkStarted.with(app, SceneAdParams.builder().build());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        SdkStarted.reset();
    }

    @Test
    public void firstEventOfTheDaySendsTheDailyActiveReport() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":{}}"));
        // the app's start already sent today's report; its day and sent marks share one (hidden) key
        MmkvStore.putInteger("", 0);
        SensorsStatistics.initSensorsData(RuntimeEnvironment.getApplication(), true, false);
        // the start configures Sensors with collection off until the user agrees: agreed here
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().track("");
        RecordedRequest request = null;
        for (int i = 0; i < 300 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(10, TimeUnit.MILLISECONDS);
        }
        assertNotNull(request);
    }
}
