/*
 * Registers a Sensors event listener to capture what trackWithPairs sends, then checks how a flat
 * argument list becomes properties.
 */
package com.quavafen.stepaward.base.utils;

import static org.junit.Assert.assertEquals;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** An event tracked with key/value pairs reaches the Sensors SDK with those pairs as its properties. */
@RunWith(RobolectricTestRunner.class)
public class SensorsTrackerTest {

    @Test
    public void tracksPairsAsPropertiesPaddingAnOddOne() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        // the start configures Sensors with collection off until the user agrees: agreed here
        SensorsDataAPI.sharedInstance().enableDataCollect();
        // The listener sees every tracked event; only step_done is kept, so other events the SDK
        // tracks don't change the count. The other methods are required by the interface and left
        // empty.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject event) {
                if ("step_done".equals(event.optString("event"))) {
                    events.add(event);
                }
            }

            @Override
            public void login() {
            }

            @Override
            public void logout() {
            }

            @Override
            public void identify() {
            }

            @Override
            public void resetAnonymousId() {
            }
        });

        // Arguments after the event name pair up as key and value, so steps gets 6000. The odd
        // last key, source, has no value and is padded with an empty string.
        SensorsTracker.trackWithPairs("step_done", "steps", "6000", "source");

        // Exactly one step_done event shows the call tracks once.
        assertEquals(1, events.size());
        JSONObject properties = events.get(0).getJSONObject("properties");
        assertEquals("6000", properties.getString("steps"));
        assertEquals("", properties.getString("source"));
    }
}
