/*
 * Calls SceneAdSdkExt.initShuMengSdk directly after starting the SDK with params whose listener
 * records each success and cdid in heard. With ANDROID_ID set, the expected result is a
 * 32-character cdid reported once as a success. With it cleared, the expected result is no cdid, a
 * state callback of false and -1, and a listener call of false with null. tearDown resets the SDK.
 */
package com.xm.ark.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.provider.Settings;

import com.xm.ark.SdkStarted;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The risk SDK's start (SceneAdSdkExt.initShuMengSdk, run by SceneAdSdkExt.init): the device id it
 * gives becomes the SDK's cdid and is told to the app; a device with no id is told "not available".
 */
@RunWith(RobolectricTestRunner.class)
public class ShuMengInitTest {

    /**
     * JUnit makes a new instance for each test, so the list starts empty every time.
     */
    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        SdkStarted.reset();
    }

    /**
     * Returns the same params the SDK was started with, so initShuMengSdk sees the listener that
     * fills heard.
     */
    private SceneAdParams started() throws Exception {
        SceneAdParams params = SceneAdParams.builder()
                .setShumengInitListener((success, cdid) -> heard.add(success + ":" + cdid)).build();
        SdkStarted.with(RuntimeEnvironment.getApplication(), params);
        return params;
    }

    @Test
    public void theDevicesIdBecomesTheCdid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // The state callback would add "state" to heard, so the later equality also shows it is
        // not called on success.
        SceneAdSdkExt.initShuMengSdk(app, started(), (ok, type, cheat) -> heard.add("state"));

        String cdid = AdSdkFacade.getDeviceIds().getCdid();
        // Only the length is checked here; the value itself is matched through the listener's
        // entry.
        assertEquals(32, cdid.length());
        assertEquals(List.of("true:" + cdid), heard);
    }

    @Test
    public void aDeviceWithNoIdIsToldTheStateIsNotAvailable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null ANDROID_ID leaves the device with no id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        List<String> states = new ArrayList<>();
        SceneAdSdkExt.initShuMengSdk(app, started(), (ok, type, cheat) -> states.add(ok + ":" + type));

        assertNull(AdSdkFacade.getDeviceIds().getCdid());
        assertEquals(List.of("false:-1"), states);
        assertEquals(List.of("false:null"), heard);
    }
}
