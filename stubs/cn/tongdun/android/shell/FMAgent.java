/*
 * Stand-in for the TongDun risk SDK's FMAgent (cn.tongdun.android.shell, not served by Maven
 * Central), a device-fingerprint service. Nothing is collected or sent: the fingerprint ("black
 * box") it answers is computed on the device from its ANDROID_ID and package name; a device
 * without an ANDROID_ID gets no answer. Only the members the app calls.
 */
package cn.tongdun.android.shell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

public class FMAgent {
    public static final String ENV_PRODUCTION = "production";
    public static final String OPTION_INSTALLPACKAGES_ENABLE = "installPackages";
    public static final String OPTION_SENSOR_ENABLE = "sensor";

    public interface FMCallback {
        void onEvent(String blackBox);
    }

    @SuppressLint("HardwareIds")
    public static void initWithCallback(Context context, String env, Map<String, Object> options, FMCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId) || callback == null) {
            return;
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(
                    (env + '|' + context.getPackageName() + '|' + androidId).getBytes(StandardCharsets.UTF_8));
            callback.onEvent(Base64.encodeToString(hash, Base64.NO_WRAP | Base64.URL_SAFE));
        } catch (Exception ignored) {
        }
    }
}
