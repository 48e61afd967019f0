/*
 * Builds small JSON payloads from caller strings, using keys and event names obtained from
 * StringTransformUtils.transformString, and sends them as analytics events. The public track
 * methods each fill a fresh JSONObject and pass it to sendEvent, which forwards to the
 * SensorsDataAPI shared instance. trackAsync instead goes through dispatch, which can store the
 * event in StatisticsManager. Errors while building a payload are caught and printed, so callers
 * never see an exception.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {


    /**
     * Delegates with location disabled, so the -1 coordinates are never put into the payload.
     */
    public static void trackWithoutPosition(String key, String s) {
        trackWithOptionalPosition(key, s, false, -1, -1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Only the put calls are guarded, so the event is still sent even if building the payload
     * failed partway, carrying the entries added before the failure.
     */
    public static void trackPair(String key, String s) {
        JSONObject param = new JSONObject();
        try {
            param.put(StringTransformUtils.transformString(""), key);
            param.put(StringTransformUtils.transformString(""), s);
            param.put(StringTransformUtils.transformString(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(StringTransformUtils.transformString(""), param);


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A failure in building or sending is caught together, so nothing is sent if a put throws.
     */
    public static void trackSingle(String key) {
        try {
            JSONObject param = new JSONObject();
            param.put(StringTransformUtils.transformString(""), key);


            sendEvent(StringTransformUtils.transformString(""), param);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and an empty name, so such calls return without
     * tracking; a null payload is replaced by an empty object so the SDK always receives one.
     */
    public static void sendEvent(String trueTitles, JSONObject param) {
        if (TextUtils.isEmpty(trueTitles)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (param == null) {
            param = new JSONObject();
        }

        SensorsDataAPI.sharedInstance().track(trueTitles, param);


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Same payload as trackWithoutPosition plus the two coordinates.
     */
    public static void trackWithPosition(String key, String s, int locationX, int locationY) {
        trackWithOptionalPosition(key, s, true, locationX, locationY);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    public static void trackSimple(String value) {
        try {
            JSONObject param = new JSONObject();
            // Both key and value of the first entry come from transformString, so this pair is
            // fixed for every call and only the second entry depends on value.
            param.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
            param.put(StringTransformUtils.transformString(""), value);
            sendEvent(StringTransformUtils.transformString(""), param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    public static void trackBrandEvent(String value) {
        try {
            JSONObject param = new JSONObject();
            param.put(StringTransformUtils.transformString(""), value);
            sendEvent(StringTransformUtils.transformString(""), param);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        ;
    }

    public static void trackString(String value) {
        try {
            JSONObject param = new JSONObject();
            param.put(StringTransformUtils.transformString(""), value);
            sendEvent(StringTransformUtils.transformString(""), param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


    }


    /**
     * Passes true to dispatch, so the event goes to StatisticsManager instead of straight to
     * SensorsDataAPI.
     */
    public static void trackAsync(String value) {
        try {
            JSONObject param = new JSONObject();
            param.put(StringTransformUtils.transformString(""), value);
            dispatch(StringTransformUtils.transformString(""), param, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < 10; i++) {
        }
    }


    public static void trackTwoValues(String first, String second) {


        try {
            JSONObject param = new JSONObject();
            param.put(StringTransformUtils.transformString(""), first);
            param.put(StringTransformUtils.transformString(""), second);
            sendEvent(StringTransformUtils.transformString(""), param);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Shared body of the two position variants: key and s are always added, and locationX and
     * locationY only when location is true.
     */
    private static void trackWithOptionalPosition(String key, String s, boolean location, int locationX, int locationY) {
        try {
            JSONObject param = new JSONObject();
            param.put(StringTransformUtils.transformString(""), key);
            param.put(StringTransformUtils.transformString(""), s);
            if (location) {
                param.put(StringTransformUtils.transformString(""), locationX);
                param.put(StringTransformUtils.transformString(""), locationY);
            }
            sendEvent(StringTransformUtils.transformString(""), param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * With optimizeD2SDK true, the event is stored through the StatisticsManager for the app from
     * Utils.getApp(); otherwise it goes through sendEvent. The name and null-payload checks are
     * repeated here because the StatisticsManager path skips sendEvent.
     */
    public static void dispatch(String trueTitles, JSONObject param, boolean optimizeD2SDK) {
        if (TextUtils.isEmpty(trueTitles)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            ;
            return;
        }
        if (param == null) {
            param = new JSONObject();
        }

        if (optimizeD2SDK) {
            StatisticsManager.getInstance(Utils.getApp()).saveEvent(trueTitles, param);
        } else {
            sendEvent(trueTitles, param);
        }


        for (int i = 0; i < 10; i++) {
        }
    }


    public static void trackDefault(String value) {
        try {
            JSONObject param = new JSONObject();
            param.put(StringTransformUtils.transformString(""), value);
            sendEvent(StringTransformUtils.transformString(""), param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }


    }


}
