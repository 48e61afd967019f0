/*
 * Reports upgrade-flow steps to Sensors. Each method ends in reportEvent, which puts the action
 * and a value into one JSON object under keys from StringTransformUtils and tracks it as a single
 * event. report sends an empty value, and reportError puts the error text in the value slot.
 */
package unnamed;

import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.statistics.SensorsStatistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级流程的统计：一步、一步及其值、一次失败及其原因，经神策上报
 */
public class StatisticsReporter {

    public static void report(String action) {
        reportEvent(action, "");
    }

    public static void reportEvent(String action, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringTransformUtils.transformString(""), action);
            properties.put(StringTransformUtils.transformString(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsStatistics.trackEvent2(StringTransformUtils.transformString(""), properties);
    }

    public static void reportError(String action, String error) {
        reportEvent(action, error);
    }
}
