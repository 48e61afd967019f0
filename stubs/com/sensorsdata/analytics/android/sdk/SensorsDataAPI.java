/*
 * Stand-in for the Sensors Analytics SDK's SensorsDataAPI (com.sensorsdata.analytics.android.sdk,
 * not served by Maven Central). It sends nothing: it records in memory what the app tracks (events
 * with their properties and the registered super properties, profile properties, the distinct id it
 * identifies the user by) and hands each recorded event to the track callback and the event
 * listeners, where the app reads them back. Only the members the app calls.
 */
package com.sensorsdata.analytics.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one shared instance that puts each tracked event into an in-memory queue, with the event's
 * own properties merged over the registered super properties, and the track callback can drop an
 * event before it is queued; unlike the Sensors Analytics SDK, which stores events and uploads
 * them to the server URL, this stub keeps nothing across restarts and sends nothing.
 */
public class SensorsDataAPI {

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_VIEW_SCREEN
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<JSONObject> queue = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private final List<SAEventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<AutoTrackEventType> autoTrackTypes = new ArrayList<>();
    private SensorsDataTrackEventCallBack trackEventCallBack;
    private SAConfigOptions options;
    private Context context;
    private String distinctId;
    private boolean dataCollect = true;
    private int startedActivities;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context, SAConfigOptions options) {
        synchronized (INSTANCE) {
            if (INSTANCE.context == null && context != null) {
                INSTANCE.context = context.getApplicationContext();
                if (INSTANCE.context instanceof Application) {
                    ((Application) INSTANCE.context).registerActivityLifecycleCallbacks(INSTANCE.new ScreenTracker());
                }
            }
            INSTANCE.options = options;
            if (options != null && options.dataCollectDisabled) {
                INSTANCE.dataCollect = false;
            }
        }
        return INSTANCE;
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public void track(String eventName, JSONObject properties) {
        record("track", eventName, properties);
    }

    public void trackInstallation(String eventName) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("sensorsdata_stand_in", Context.MODE_PRIVATE);
        if (!sp.getBoolean(eventName, false)) {
            sp.edit().putBoolean(eventName, true).apply();
            track(eventName);
        }
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
        for (SAEventListener listener : listeners) {
            listener.identify();
        }
    }

    public void enableDataCollect() {
        dataCollect = true;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public void profileSetOnce(JSONObject properties) {
        JSONObject added = new JSONObject();
        synchronized (this) {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!profile.has(key)) {
                    try {
                        profile.put(key, properties.opt(key));
                        added.put(key, properties.opt(key));
                    } catch (JSONException ignored) {
                    }
                }
            }
        }
        record("profile_set_once", null, added);
    }

    public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
        trackEventCallBack = callBack;
    }

    public void addEventListener(SAEventListener listener) {
        listeners.add(listener);
    }

    public synchronized void enableAutoTrack(List<AutoTrackEventType> types) {
        autoTrackTypes.addAll(types);
    }

    /** Fragments' page views come through the bytecode plugin's hooks, which track nothing here. */
    public void trackFragmentAppViewScreen() {
    }

    public void enableLog(boolean enable) {
        if (options != null) {
            options.enableLog(enable);
        }
    }

    /**
     * Does nothing in this stub, unlike the Sensors Analytics SDK, where it turns on auto-tracking
     * of React Native clicks and pages.
     */
    public void enableReactNativeAutoTrack() {
    }

    public void enableHeatMap() {
        if (options != null) {
            options.enableHeatMap(true);
        }
    }

    /** Would let the page's H5 SDK send its events through this one; no page here carries it. */
    public void showUpX5WebView(WebView webView, boolean enableVerify) {
    }

    /** No server to send to: the recorded events leave the queue. */
    public synchronized void flush() {
        queue.clear();
    }

    private synchronized boolean autoTracks(AutoTrackEventType type) {
        return autoTrackTypes.contains(type);
    }

    private void trackScreen(Object screen) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$screen_name", screen.getClass().getName());
            if (screen instanceof ScreenAutoTracker) {
                properties.put("$url", ((ScreenAutoTracker) screen).getScreenUrl());
            }
        } catch (JSONException ignored) {
        }
        track("$AppViewScreen", properties);
    }

    private void record(String type, String eventName, JSONObject properties) {
        if (!dataCollect) {
            return;
        }
        JSONObject eventProperties = new JSONObject();
        synchronized (this) {
            if ("track".equals(type)) {
                merge(eventProperties, superProperties);
            }
        }
        merge(eventProperties, properties);
        if (eventName != null && trackEventCallBack != null
                && !trackEventCallBack.onTrackEvent(eventName, eventProperties)) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("type", type);
            event.put("event", eventName);
            event.put("distinct_id", distinctId);
            event.put("time", System.currentTimeMillis());
            event.put("properties", eventProperties);
        } catch (JSONException ignored) {
        }
        synchronized (this) {
            queue.add(event);
        }
        for (SAEventListener listener : listeners) {
            listener.trackEvent(event);
        }
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                into.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }

    /** The page views and the app's start and end, for the auto-tracked types the app enabled. */
    private class ScreenTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0 && autoTracks(AutoTrackEventType.APP_START)) {
                track("$AppStart");
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (autoTracks(AutoTrackEventType.APP_VIEW_SCREEN)) {
                trackScreen(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0 && --startedActivities == 0 && autoTracks(AutoTrackEventType.APP_END)) {
                // $AppEnd is recorded as soon as the last started activity stops, unlike the
                // Sensors Analytics SDK, which waits out a session interval (30 seconds by
                // default) so that a quick return to the app does not end the session.
                track("$AppEnd");
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
