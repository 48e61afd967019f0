/*
 * Carries a timestamp and a value for one analytics event. When run, it puts both into a JSON
 * object and tracks them through the SensorsDataTracker singleton under a transformed event name.
 * If putting either field throws, the exception is printed and the event is not tracked. The
 * object can be run on any executor because both fields are final and fixed at construction.
 */
package unnamed;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import com.xm.ark.sensorsdata.SensorsDataTracker;
import com.obraren.step_obraren.StringTransformUtils;

public class EventReporter3 implements Runnable {

    private final long timestamp;
    private final int value;

    public EventReporter3(long timestamp, int value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    private void sendEvent() {
        JSONObject object = new JSONObject();
        try {
            object.put(StringTransformUtils.transformString(""), timestamp);
            object.put(StringTransformUtils.transformString(""), value);
            StringTransformUtils.transformString("");
            String eventValue = StringTransformUtils.transformString("") + timestamp + StringTransformUtils.transformString("") + value;
            SensorsDataTracker.getInstance().track(StringTransformUtils.transformString(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("")) {
            if  (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
        }
    }

    @Override
    public void run() {
        // A negative timestamp skips sending entirely, so such an event is dropped without any
        // report.
        if (timestamp >= 0) {
            sendEvent();
        }
        for (int a = 0; a < 10; a++) {
        }
    }
}
