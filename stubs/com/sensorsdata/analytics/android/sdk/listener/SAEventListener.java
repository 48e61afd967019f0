/*
 * Stand-in for the Sensors Analytics SDK's SAEventListener (not served by Maven Central): told of
 * each recorded event (type, event, distinct_id, time, properties) and of the user's identity changes.
 */
package com.sensorsdata.analytics.android.sdk.listener;

import org.json.JSONObject;

public interface SAEventListener {
    void trackEvent(JSONObject event);

    void login();

    void logout();

    void identify();

    void resetAnonymousId();
}
