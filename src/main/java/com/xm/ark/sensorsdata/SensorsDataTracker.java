/*
 * Collects analytics events and profile updates, adds device-wide and cached profile properties to
 * events, and hands the results to SensorsDataUploader. Public calls funnel into dispatchEvent.
 * While DeviceActivateManager reports pending, dispatchEvent queues events in a list; otherwise it
 * builds the common property map on demand. A non-debug init refreshes the device id and common
 * properties, then replays the queue once activation is no longer pending. profileSetOnce only
 * merges into a locally cached JSON profile, which later track events copy in; every access to
 * that cache locks on the cache object.
 */
package com.xm.ark.sensorsdata;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringTransformUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonConfigCache;
import unnamed.KeyValueStore;
import com.obraren.tool.utils.NetworkTypeUtils;

public class SensorsDataTracker {

    private static final String keyName = StringTransformUtils.transformString("");

    /**
     * Read by buildCommonProperties, so it must be assigned before that call for the id to enter
     * the map; null or empty leaves the id out.
     */
    private String deviceId = null;

    /**
     * Stays null when the tracker was built during pending, until dispatchEvent or a non-debug
     * init builds it; once built it is read-only.
     */
    private Map<String, Object> commonProperties;
    private final JsonConfigCache profileStore;
    private final KeyValueStore dayStore;
    private SimpleDateFormat dateFormat;

    // 在 init 之前需要 track 的事件
    private List<PendingEvent> pendingEvents;

    private void dispatchEvent(EventType eventType, String eventName, JSONObject properties) {
        if (DeviceActivateManager.getInstance().isPending()) {
            // 尚未就绪时先缓存事件
            enqueuePending(eventType, eventName, properties);
            return;
        }
        if (commonProperties == null) {
            // built while pending and not set up since (init sets up nothing in debug): set up now
            deviceId = Machine.getDeviceAndroidId(AdSdkFacade.getApplication());
            commonProperties = buildCommonProperties();
        }

        try {
            // Track events copy the common map, then the cached profile, then the event's own
            // properties into one object, and write the network and same-day entries last.
            if (eventType.isTrack()) {
                // 基础属性
                JSONObject mergedProperties = new JSONObject(commonProperties);
                // 用户属性
                synchronized (profileStore) {
                    StatisticsDataAUtils.copyJson(profileStore.loadJson(), mergedProperties);
                }
                // 本次事件属性
                StatisticsDataAUtils.copyJson(properties, mergedProperties);

                // 网络连接
                String networkType = NetworkTypeUtils.getNetworkTypeName(AdSdkFacade.getApplication());
                // Stores a boolean for whether the network type name equals a fixed transformed
                // string, next to the name itself.
                mergedProperties.put(StringTransformUtils.transformString(""),
                        networkType.equals(StringTransformUtils.transformString("")));
                mergedProperties.put(StringTransformUtils.transformString(""), networkType);

                // 是否与记录的日期为同一天
                long now = System.currentTimeMillis();
                mergedProperties.put(StringTransformUtils.transformString(""), isSameDay(now));

                // When the common map holds this key, its value is put back, so neither the cached
                // profile nor the event properties can change it.
                if (mergedProperties.has(StringTransformUtils.transformString("")) &&
                        commonProperties.containsKey(StringTransformUtils.transformString(""))) {
                    // 公共属性中已有该键时，使用公共属性中的值
                    mergedProperties.put(StringTransformUtils.transformString(""),
                            commonProperties.get(StringTransformUtils.transformString("")));
                }

                // 发送事件
                SensorsDataUploader.getInstance().uploadEvent(eventName, mergedProperties);
            } else if (eventType.isProfile()) {
                // Profile events skip the common map and the cached profile; only a copy of the
                // caller's properties is sent.
                JSONObject finalEventProperties = new JSONObject();
                StatisticsDataAUtils.copyJson(properties, finalEventProperties);
                if (eventType == EventType.PROFILE_SET) {
                    SensorsDataUploader.getInstance().uploadProfile(finalEventProperties);
                } else if (eventType == EventType.PROFILE_SET_ONCE) {
                    SensorsDataUploader.getInstance().uploadSetOnce(finalEventProperties);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is created on first use. Each entry keeps a reference to the caller's JSONObject,
     * so any edits made before replay are included in what is sent.
     */
    private void enqueuePending(EventType eventType, String eventName, JSONObject properties) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        synchronized (pendingEvents) {
            pendingEvents.add(new PendingEvent(eventType, eventName, properties));
        }
    }


    public static SensorsDataTracker getInstance() {
        return SensorsDataTracker.TrackerHolder.INSTANCE;
    }

    /**
     * Gathers fixed device and app facts. The ad service, package lookup and window lookups are
     * each wrapped, so a failure there drops only the keys it had not yet put.
     */
    private Map<String, Object> buildCommonProperties() {
        Map<String, Object> props = new HashMap<>();
        props.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));

        // 添加AD SDK的版本信息
        try {
            IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
            props.put(StringTransformUtils.transformString(""), adService.getSDKVersionName());
            props.put(StringTransformUtils.transformString(""), adService.getSDKVersionCode());
        } catch (Exception e) {
            // ignore
        }

        String release = Build.VERSION.RELEASE;
        // A null release is replaced by a fixed fallback string, so this key is always present.
        props.put(StringTransformUtils.transformString(""),  (release == null ? StringTransformUtils.transformString("") : release));
        props.put(StringTransformUtils.transformString(""), StatisticsDataAUtils.getSupportedManufacturer());
        //设置机型
        String phoneModel = Build.MODEL;
        // An empty or null model gets a fallback; otherwise surrounding whitespace is trimmed.
        if (TextUtils.isEmpty(phoneModel)) {
            props.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        } else {
            props.put(StringTransformUtils.transformString(""), phoneModel.trim());
        }

        // 应用版本
        try {
            PackageManager manager = AdSdkFacade.getApplication().getPackageManager();
            PackageInfo info = manager.getPackageInfo(AdSdkFacade.getApplication().getPackageName(), 0);
            props.put(StringTransformUtils.transformString(""), info.versionName);
        } catch (Exception e) {
            // ignore
            StringTransformUtils.transformString("");
        }

        // 屏幕宽高
        DisplayMetrics dm = AdSdkFacade.getApplication().getResources().getDisplayMetrics();
        // DisplayMetrics values are the starting point and also what gets stored if anything below
        // throws.
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        try {
            WindowManager windowManager = (WindowManager) AdSdkFacade.getApplication().getSystemService(StringTransformUtils.transformString(""));

            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();

            // From API 17, the real display size, which includes areas taken by system bars,
            // replaces the metrics values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point size = new Point();
                display.getRealSize(size);
                w = size.x;
                h = size.y;
            }

            // Both keys are filled by helpers that take the rotation and both dimensions.
            props.put(StringTransformUtils.transformString(""),
                    StatisticsDataAUtils.pickOrFallbackInverse(rotation, w, h));
            props.put(StringTransformUtils.transformString(""),
                    StatisticsDataAUtils.pickOrFallback(rotation, w, h));
        } catch (Exception e) {
            // On failure, such as a null WindowManager raising a NullPointerException, the metrics
            // width and height are stored as they are.
            props.put(StringTransformUtils.transformString(""), w);
            props.put(StringTransformUtils.transformString(""), h);
        }

        // 设备ID
        if (!TextUtils.isEmpty(deviceId)) {
            props.put(StringTransformUtils.transformString(""), deviceId);
        }

        // Read-only, so any attempt to change it throws UnsupportedOperationException; each track
        // event makes its own JSONObject copy.
        return Collections.unmodifiableMap(props);
    }

    /**
     * Returns true when no day is stored. Otherwise it formats the time with a formatter built on
     * first use in the default locale and compares the strings; equal strings give true.
     */
    private boolean isSameDay(long time) {
        String day = dayStore.getValue();
        if (TextUtils.isEmpty(day)) {
            return true;
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringTransformUtils.transformString(""), Locale.getDefault());
        }
        return day.equals(dateFormat.format(time));
    }

    public void profileSet(JSONObject properties) {
        dispatchEvent(EventType.PROFILE_SET, null, properties);
    }

    public void track(String eventName, JSONObject properties) {
        dispatchEvent(EventType.TRACK, eventName, properties);
    }

    /**
     * Sends nothing. It merges into the cached profile with a case-insensitive helper and saves
     * the result, under the same lock dispatchEvent uses when reading the cache.
     */
    public void profileSetOnce(JSONObject properties) {
        if (properties == null) {
            return;
        }
        synchronized (profileStore) {
            JSONObject cache = profileStore.loadJson();
            StatisticsDataAUtils.mergeJsonIgnoreCase(properties, cache);
            profileStore.saveJson(cache);
        }
    }

    /**
     * In debug mode nothing is set up and queued events stay queued.
     */
    public void init(boolean debug) {
        if (!debug) {
            deviceId = Machine.getDeviceAndroidId(AdSdkFacade.getApplication());
            commonProperties = buildCommonProperties();

            // still pending, the events would only be cached again: they wait for the next init
            if (pendingEvents != null && !DeviceActivateManager.getInstance().isPending()) {
                // Replays while holding the list lock, then clears the list so a later init cannot
                // send the same events again.
                synchronized (pendingEvents) {
                    for (PendingEvent event : pendingEvents) {
                        dispatchEvent(event.type, event.eventName, event.properties);
                    }
                    pendingEvents.clear();
                }
            }
        }
    }

    /**
     * Loaded on the first getInstance call, so the tracker is built once and only when needed;
     * class initialization makes that creation thread-safe.
     */
    private static class TrackerHolder {
        private static final SensorsDataTracker INSTANCE = new SensorsDataTracker();
    }

    /**
     * Builds common properties now only when activation is not pending; otherwise dispatchEvent or
     * init builds them later. The stores are created after that call, which does not use them.
     */
    private SensorsDataTracker() {
        if (!DeviceActivateManager.getInstance().isPending()) {
            deviceId = Machine.getDeviceAndroidId(AdSdkFacade.getApplication());
            commonProperties = buildCommonProperties();
        }
        profileStore = new JsonConfigCache();
        dayStore = new KeyValueStore();
    }

    /**
     * Holds one deferred dispatch call: its type, its name (null for profile events) and the
     * caller's properties reference.
     */
    private class PendingEvent {
        EventType type;
        String eventName;
        JSONObject properties;
        public PendingEvent(EventType eventType, String eventName, JSONObject properties) {
            this.type = eventType;
            this.eventName = eventName;
            this.properties = properties;
        }
    }
}
