/*
 * Stand-in for the risk-control SDK's RiskControlEngine (com.sdk.engine, not served by Maven
 * Central), a device-UUID service. Nothing is sent anywhere: the UUID is computed on the device from
 * its ANDROID_ID and the OAID the app hands in, and answered through the callback with type 1 (made
 * on this device alone, no server confirmed it). Both calls return 0 on success, -1 otherwise.
 */
package com.sdk.engine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class RiskControlEngine {
    private static Context appContext;
    private static AIDParams params;

    public static synchronized int init(Context context, AIDParams aidParams) {
        if (context == null || aidParams == null) {
            return -1;
        }
        appContext = context.getApplicationContext();
        params = aidParams;
        return 0;
    }

    @SuppressLint("HardwareIds")
    public static int getUUID(AIDCallBack callBack) {
        Context context;
        AIDParams aidParams;
        synchronized (RiskControlEngine.class) {
            context = appContext;
            aidParams = params;
        }
        if (context == null || callBack == null) {
            return -1;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = aidParams.idParams != null ? aidParams.idParams.getOaid() : null;
        if (TextUtils.isEmpty(androidId) && TextUtils.isEmpty(oaid)) {
            return -1;
        }
        String seed = context.getPackageName() + '|' + androidId + '|' + oaid;
        callBack.onFinish(UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString(), 1);
        return 0;
    }
}
