package unnamed;

import static org.junit.Assert.assertEquals;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A statistic dispatched for the Sensors SDK reaches it with its properties; one with no event name is dropped. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void dispatchesToSensorsAndDropsUnnamedEvents() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        // the start configures Sensors with collection off until the user agrees: agreed here
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject event) {
                events.add(event);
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

        EventTracker.dispatch("withdraw_click", new JSONObject().put("amount", 3), false);
        EventTracker.dispatch("", new JSONObject().put("amount", 4), false);

        assertEquals(1, events.size());
        assertEquals("withdraw_click", events.get(0).getString("event"));
        assertEquals(3, events.get(0).getJSONObject("properties").getInt("amount"));
    }
}
