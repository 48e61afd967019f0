/*
 * Sends analytics events through the Sensors Data SDK, either directly with SensorsDataAPI.track
 * or through SensorsStatistics.trackEvent2, each with a JSONObject of properties whose keys and
 * event names come from StringTransformUtils.transformString. All state is static and shared:
 * startTime anchors durations, and lastTrackTime links trackEvent and trackInterval. MmkvStore
 * keeps launch and session counters across process restarts. markStartTime should run before
 * trackDuration.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.statistics.SensorsStatistics;
import com.obraren.tool.utils.MmkvStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker {
    /**
     * Zero until markStartTime is called; trackDuration subtracts it from the current time.
     */
    private static long startTime;
    /**
     * Shared by trackEvent and trackInterval; zero means neither has run yet in this process.
     */
    private static long lastTrackTime;
    private static Map<String, Long> eventCounts = new HashMap<>();
    /**
     * Static initializers run in textual order, so this read happens before the block below writes
     * false: the first class load with no stored value sees true, and later process starts see
     * false.
     */
    private static boolean enabled = MmkvStore.getBooleanWithDefault(StringTransformUtils.transformString(""), true);

    static {
        MmkvStore.putBoolean(StringTransformUtils.transformString(""), false);
    }

    public static void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    public static void trackEvent(String eventName, boolean isCustom) {
        JSONObject properties = new JSONObject();
        try {
            // Stays zero on the first tracked call of the process; afterwards it holds whole
            // seconds since the last trackEvent or trackInterval call, truncated, so 2500 ms gives
            // 2.
            long intervalSeconds = 0;
            if (lastTrackTime > 0) {
                intervalSeconds = (System.currentTimeMillis() - lastTrackTime) / 1000;
            }
            // Updated before the JSON is built, so the timestamp advances even if a put throws.
            lastTrackTime = System.currentTimeMillis();

            properties.put(StringTransformUtils.transformString(""), eventName);
            properties.put(StringTransformUtils.transformString(""), isCustom);
            properties.put(StringTransformUtils.transformString(""), intervalSeconds);

            SensorsStatistics.trackEvent2(StringTransformUtils.transformString(""), properties);
            StringTransformUtils.transformString("");
            properties.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackSensorsEvent(String eventName, String result) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
            properties.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
            properties.put(StringTransformUtils.transformString(""), eventName);
            properties.put(StringTransformUtils.transformString(""), SessionManager.getSessionInfo());
            properties.put(StringTransformUtils.transformString(""), result);
            // Sent straight through the SDK singleton, not through SensorsStatistics as trackEvent
            // does.
            SensorsDataAPI.sharedInstance().track(StringTransformUtils.transformString(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackDuration(String eventType, String location) {
        StringTransformUtils.transformString("");
        String logMessage = eventType + StringTransformUtils.transformString("") + location + StringTransformUtils.transformString("") + (System.currentTimeMillis() - startTime) + StringTransformUtils.transformString("");
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringTransformUtils.transformString(""), eventType);
            properties.put(StringTransformUtils.transformString(""), location);
            // Recomputed rather than reused from the log message, so it may be slightly later;
            // without a markStartTime call it is milliseconds since the epoch.
            properties.put(StringTransformUtils.transformString(""), System.currentTimeMillis() - startTime);
            SensorsStatistics.trackEvent2(StringTransformUtils.transformString(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackLaunchCount(String launchSource) {
        // The counter is read, incremented and stored before the event is built, so the stored
        // count advances even if building the event fails.
        int currentCount = MmkvStore.getIntWithDefault(StringTransformUtils.transformString(""), 0);
        MmkvStore.putInteger(StringTransformUtils.transformString(""), currentCount + 1);

        JSONObject properties = new JSONObject();
        try {
            properties.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
            properties.put(StringTransformUtils.transformString(""), launchSource);
            // The count is fetched again from MmkvStore here instead of reusing currentCount.
            properties.put(StringTransformUtils.transformString(""), MmkvStore.getIntWithDefault(StringTransformUtils.transformString(""), 0));
            SensorsDataAPI.sharedInstance().track(StringTransformUtils.transformString(""), properties);
            StringTransformUtils.transformString("");
            String logMessage = StringTransformUtils.transformString("") + launchSource + StringTransformUtils.transformString("") + MmkvStore.getIntWithDefault(StringTransformUtils.transformString(""), 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackSessionCount() {
        // Uses the same read-increment-store steps as trackLaunchCount, done before the try, so a
        // JSON failure still counts the session.
        int currentCount = MmkvStore.getIntWithDefault(StringTransformUtils.transformString(""), 0);
        MmkvStore.putInteger(StringTransformUtils.transformString(""), currentCount + 1);

        JSONObject properties = new JSONObject();
        try {
            properties.put(StringTransformUtils.transformString(""), MmkvStore.getIntWithDefault(StringTransformUtils.transformString(""), 0));
            properties.put(StringTransformUtils.transformString(""), SettingsStore.getCachedFlag());
            SensorsDataAPI.sharedInstance().track(StringTransformUtils.transformString(""), properties);
            StringTransformUtils.transformString("");
            String logMessage = StringTransformUtils.transformString("") + MmkvStore.getIntWithDefault(StringTransformUtils.transformString(""), 0) + StringTransformUtils.transformString("") + SettingsStore.getCachedFlag();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackInterval(String eventName) {
        JSONObject properties = new JSONObject();
        try {
            long lastInterval = 0;
            // Uses the same interval rule as trackEvent and writes the same lastTrackTime, so
            // alternating calls to the two methods measure from each other.
            if (lastTrackTime > 0) {
                long currentTime = System.currentTimeMillis();
                lastInterval = (currentTime - lastTrackTime) / 1000;
            }

            lastTrackTime = System.currentTimeMillis();

            properties.put(StringTransformUtils.transformString(""), eventName);
            properties.put(StringTransformUtils.transformString(""), lastInterval);

            SensorsStatistics.trackEvent2(StringTransformUtils.transformString(""), properties);
            StringTransformUtils.transformString("");
            properties.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
