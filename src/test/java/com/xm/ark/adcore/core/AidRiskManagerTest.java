/*
 * Checks the aid risk control apart from the SDK's start: a fresh AidRiskManager is prepared with
 * params built by hand, and the listener those params carry records each type and UUID it is told.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad SDK's start prepares the aid risk control (AidRiskManager, made by AdSdkFacade.initSdk): the
 * device's UUID is told to the app once, and again only when it changes.
 */
@RunWith(RobolectricTestRunner.class)
public class AidRiskManagerTest {

    @Test
    public void theDevicesUuidIsToldOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Puts a fixed ANDROID_ID into the sandbox's secure settings before prepareAid runs.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        List<String> heard = new ArrayList<>();
        SceneAdParams params = SceneAdParams.builder().setEnableAidRiskManagement(true)
                .setAidListener((type, uuid) -> heard.add(type + ":" + uuid)).build();

        AidRiskManager risk = new AidRiskManager();
        risk.prepareAid(app, params);
        // requestAidRisk after prepareAid must not tell the same UUID again, so one entry is
        // expected.
        risk.requestAidRisk(params);

        assertEquals(1, heard.size());
        // 38 characters fit a one-character type, the colon the listener adds, and a UUID in its
        // 36-character text form.
        assertEquals(38, heard.get(0).length());
        assertEquals('1', heard.get(0).charAt(0));
    }

    @Test
    public void nothingIsAskedWhenTheAppDoesNotEnableIt() {
        List<String> heard = new ArrayList<>();
        new AidRiskManager().prepareAid(RuntimeEnvironment.getApplication(),
                SceneAdParams.builder().setAidListener((type, uuid) -> heard.add(uuid)).build());
        assertEquals(List.of(), heard);
    }
}
