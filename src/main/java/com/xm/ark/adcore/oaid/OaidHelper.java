/*
 * Obtains the device OAID once and hands it to AppConfig, persisting the value and several status
 * flags in shared preferences so they survive restarts. getOaid is the entry point. It serves a
 * cached value immediately, short-circuits after a recorded server failure, or starts a full
 * request through requestOaid. A full request reports one analytics event via reportResult and
 * then stores the ID with saveOaid. A silent background refresh (fetchOnce) runs at most once per
 * instance to update the cache. The static requestStartTime both times a full request and blocks
 * overlapping ones.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.AppConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.sensorsdata.SensorsDataTracker;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 获取 OAID，配置了数盟 AppKey 时使用数盟，否则使用 MiitHelper
 */
public class OaidHelper {
    /**
     * Persisted flag; once true, reportResult never sends another analytics event for this
     * install's stored preferences.
     */
    private boolean reported;
    /**
     * Persisted flag set only after a 500 result while the network was up; from then on getOaid
     * skips full requests.
     */
    private boolean serverFailed;
    /**
     * Guards fetchOnce so the silent refresh starts at most once per instance.
     */
    private boolean fetchStarted = false;
    private SharePrefenceUtils prefs;
    /**
     * Last OAID stored in preferences; a non-empty value makes getOaid answer without waiting for
     * a request.
     */
    private String cachedOaid;
    /**
     * Static and shared by all instances: -1 means no full request is in flight, any other value
     * is the elapsed-realtime start used to compute the duration.
     */
    static long requestStartTime = -1;

    public OaidHelper(Context context) {
        // State is reloaded from preferences here, so flags written by earlier runs take effect
        // before any request.
        prefs = new SharePrefenceUtils(context, StringTransformUtils.transformString(""));
        cachedOaid = prefs.getString(StringTransformUtils.transformString(""));
        reported = prefs.getBoolean(StringTransformUtils.transformString(""), false);
        serverFailed = prefs.getBoolean(StringTransformUtils.transformString(""), false);
    }

    private volatile static OaidHelper instance;

    /**
     * Double-checked locking on a volatile field; only the context passed on the first call is
     * used to build the instance.
     */
    public static OaidHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
            }
        }
        return instance;
    }

    private boolean isRestricted() {
        return false;
    }

    /**
     * The caller's callback runs after AppConfig holds the ID but before it is written to
     * preferences, followed by activation type 3.
     */
    private void saveOaid(String oaid, Runnable callback) {
        AppConfig.setOaid(oaid);
        if (callback != null) {
            callback.run();
        }
        prefs.putString(StringTransformUtils.transformString(""), oaid);
        DeviceActivateManager.getInstance().activateWithType(3);
    }

    private void reportResult(Context context, int code, String id) {
        // For example, a start at 10000 ms and a result at 10450 ms gives a duration of 450.
        long duration = SystemClock.elapsedRealtime() - requestStartTime;
        String log1 = StringTransformUtils.transformString("")
                + duration
                + StringTransformUtils.transformString("")
                + code
                + StringTransformUtils.transformString("")
                + id;
        // The reset happens before the reported check, so a later getOaid can start a new request
        // even when no event is sent.
        requestStartTime = -1;
        if (reported) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringTransformUtils.transformString(""), duration);
            // Success is true only for code 200; every other code takes the message branch below.
            properties.put(StringTransformUtils.transformString(""), code == 200);
            if (code != 200) {
                String msg = StringTransformUtils.transformString("");
                // Codes not listed keep the default message assigned just above.
                switch (code) {
                    case 1008615:
                        msg = StringTransformUtils.transformString("");
                        break;
                    case 1008611:
                        msg = StringTransformUtils.transformString("");
                        break;
                    case 1008612:
                        msg = StringTransformUtils.transformString("");
                        break;
                    case 1008613:
                        msg = StringTransformUtils.transformString("");
                        break;
                    case 500:
                        msg = StringTransformUtils.transformString("");
                        break;
                    default:
                        break;
                }
                properties.put(StringTransformUtils.transformString(""), msg);
            } else {
                properties.put(StringTransformUtils.transformString(""), id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().track(StringTransformUtils.transformString(""), properties);
        prefs.putBoolean(StringTransformUtils.transformString(""), true);
        reported = true;
        // 500 is what OaidRequester reports on its 3-second timeout; it only counts as a server
        // failure when the network is up, so an offline timeout does not block later full
        // requests.
        if (code == 500 && Machine.isNetworkOK(context)) {
            serverFailed = true;
            prefs.putBoolean(StringTransformUtils.transformString(""), true);
        }
    }


    /**
     * With once true the result only updates the cached state silently; with once false it is
     * reported, the ID is saved, the callback runs, and activation is triggered.
     */
    private void requestOaid(Context context, boolean once, Runnable callback) {
        // 配置了数盟 AppKey 时走数盟，否则按厂商判断后走 MiitHelper
        SceneAdParams params = AppConfig.getSceneParams();
        if (!isRestricted() && params != null && !TextUtils.isEmpty(params.getShuMengAppKey())) {
            new OaidRequester(new OaidRequester.OaidCallback() {
                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    // Silent mode: no analytics event, no callback and no activation call.
                    if (once) {
                        AppConfig.setOaid(oaid);
                        cachedOaid = oaid;
                        prefs.putString(StringTransformUtils.transformString(""), oaid);
                    } else {
                        // The report runs first so the timer is read and reset before saveOaid
                        // runs the callback.
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, callback);
                    }
                }

                @Override
                public void OnError(int code) {
                    if (!once) {
                        reportResult(context, code, "");
                        DeviceActivateManager.getInstance().activateWithType(4);
                    }
                }
            }).requestOaid(context, params.getShuMengAppKey());
            return;
        }

        // A null manufacturer is replaced by a fixed string so the comparisons below cannot throw.
        String manufacturer = Build.MANUFACTURER == null
                ? StringTransformUtils.transformString("")
                : Build.MANUFACTURER.trim();
        // Either of these two manufacturers fails immediately with code 1008611 without calling
        // MiitHelper.
        if (StringTransformUtils.transformString("").equalsIgnoreCase(manufacturer)
                || StringTransformUtils.transformString("").equalsIgnoreCase(manufacturer)) {
            if (!once) {
                reportResult(context, 1008611, "");
                DeviceActivateManager.getInstance().activateWithType(4);
            }
        } else {
            new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if (once) {
                        AppConfig.setOaid(oaid);
                        cachedOaid = oaid;
                        prefs.putString(StringTransformUtils.transformString(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, callback);
                    }
                }

                @Override
                public void OnError(int code) {
                    if (!once) {
                        reportResult(context, code, "");
                        DeviceActivateManager.getInstance().activateWithType(4);
                    }
                }
            }).getDeviceIds(context);
        }

    }

    /**
     * Only the first call per instance starts a request; the flag is set before requesting, so
     * repeat calls return even while it is pending.
     */
    private void fetchOnce(Context context) {
        if (fetchStarted) {
            return;
        }
        fetchStarted = true;
        requestOaid(context, true, null);
    }

    /**
     * 获取 OAID
     */
    public void getOaid(Context context, Runnable callback) {
        // Cached path: the callback runs at once with the stored ID, then a one-time silent
        // refresh updates the cache for later calls.
        if (!TextUtils.isEmpty(cachedOaid)) {
            String log = StringTransformUtils.transformString("")
                    + cachedOaid;
            saveOaid(cachedOaid, callback);
            fetchOnce(context);
            return;
        }

        // After a recorded server failure the callback is not run; activation type 4 is triggered
        // and only the silent refresh is attempted.
        if (serverFailed) {
            String log =
                    StringTransformUtils.transformString("")
                            + StringTransformUtils.transformString("");
            DeviceActivateManager.getInstance().activateWithType(4);
            fetchOnce(context);
            return;
        }

        // While a full request is pending, further calls return without running their callbacks.
        if (requestStartTime != -1) {
            return;
        }
        requestStartTime = SystemClock.elapsedRealtime();
        requestOaid(context, false, callback);
    }
}
