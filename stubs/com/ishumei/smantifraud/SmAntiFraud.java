/*
 * Stand-in for the ShuMei anti-fraud SDK's SmAntiFraud (com.ishumei.smantifraud, not served by
 * Maven Central), a device-id service. Nothing is collected or sent: the device id it answers is
 * computed on the device from its ANDROID_ID with the organization and app id; before create(),
 * or on a device without an ANDROID_ID, it has none. Only the members the app calls.
 */
package com.ishumei.smantifraud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Set;

public class SmAntiFraud {
    private static String deviceId = "";

    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;
        private Set<String> notCollect;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }
    }

    public interface IServerSmidCallback {
        void onSuccess(String smid);

        void onError(int code);
    }

    @SuppressLint("HardwareIds")
    public static synchronized void create(Context context, SmOption option) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            deviceId = "";
            return;
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(
                    (option.organization + '|' + option.appId + '|' + androidId).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            deviceId = sb.toString();
        } catch (Exception e) {
            deviceId = "";
        }
    }

    /** Answers the device id at once: there is no server to confirm it. */
    public static void registerServerIdCallback(IServerSmidCallback callback) {
        String id = getDeviceId();
        if (TextUtils.isEmpty(id)) {
            callback.onError(-1);
        } else {
            callback.onSuccess(id);
        }
    }

    public static synchronized String getDeviceId() {
        return deviceId;
    }
}
