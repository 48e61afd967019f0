/*
 * Interprets a deep-link string as JSON and acts only when its action field equals one expected
 * value. With an Activity context it reflectively calls a static method, passing the Activity and
 * two strings from the params object. With any other context it records a statistics event
 * instead. It returns true once either branch completes, and false for another action or any
 * exception, which is printed rather than rethrown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringTransformUtils;

public class DeepLinkHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String deepLink) {
        try {
            // Non-JSON input throws JSONException here, is caught below, and makes the method
            // return false.
            JSONObject jsonObject = new JSONObject(deepLink);
            String action = jsonObject.optString(StringTransformUtils.transformString(""));
            JSONObject params = jsonObject.optJSONObject(StringTransformUtils.transformString(""));
            if (!TextUtils.isEmpty(action) && action.equals(StringTransformUtils.transformString(""))) {
                if (context instanceof Activity) {
                    // params comes from optJSONObject and may be null; reading from it would then
                    // throw, be caught, and give false.
                    String adCoinId = params.optString(StringTransformUtils.transformString(""));
                    String coinCountType = params.optString(StringTransformUtils.transformString(""));
                    Class<?> coinClass = Class.forName(StringTransformUtils.transformString(""));
                    Method method = coinClass.getDeclaredMethod(StringTransformUtils.transformString(""), Activity.class, String.class, String.class);
                    method.setAccessible(true);
                    // The receiver is null because the target is invoked as a static method; a
                    // failure to find or invoke it also ends in the catch block and returns false.
                    method.invoke(null, (Activity) context, adCoinId, coinCountType);
                } else {
                    String appId = StringTransformUtils.transformString("");
                    JSONObject payLoadJsonObject = new JSONObject();
                    try {
                        payLoadJsonObject.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                        payLoadJsonObject.put(StringTransformUtils.transformString(""), appId);
                    } catch (JSONException e) {
                        // A failure while building the payload is only printed, so the event is
                        // still saved and the method still returns true.
                        e.printStackTrace();
                    }
                    StatisticsManager.getInstance(context).saveEvent(StringTransformUtils.transformString(""), payLoadJsonObject);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof ClassNotFoundException) {
                StringTransformUtils.transformString("");
            }
        }
        return false;
    }
}
