/*
 * Stand-in for the Sensors Analytics SDK's SensorsDataTrackEventCallBack (not served by Maven
 * Central): called with each event before it is recorded; false drops the event.
 */
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataTrackEventCallBack {
    boolean onTrackEvent(String eventName, JSONObject eventProperties);
}
