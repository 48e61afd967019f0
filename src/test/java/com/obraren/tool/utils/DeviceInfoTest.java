package com.obraren.tool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppIdProvider;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void describesTheDeviceFromBuildAndKeepsOneAppId() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Build.MODEL, DeviceInfo.getModel());
        assertEquals(Build.BRAND, DeviceInfo.getBrand());
        assertEquals(Build.VERSION.RELEASE, DeviceInfo.getOsVersion());
        // no IMEI from Android Q on
        assertEquals("", DeviceInfo.getImei(app));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        String id = AppIdProvider.getAppId(app);
        assertFalse(id.isEmpty());
        assertEquals(id, AppIdProvider.getAppId(app));
    }
}
