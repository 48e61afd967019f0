/*
 * Parses an action string as JSON and claims it when its type field equals a fixed value, filling
 * an Intent with the nested JSON payload and a string extra through LaunchDispatcher. It returns
 * true when it claims the action, and false for any other type or a parse failure.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class JsonLaunchHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String action) {
        try {
            // Invalid JSON makes this constructor throw JSONException, which the catch below turns
            // into false.
            JSONObject jsonObject = new JSONObject(action);
            String type = jsonObject.optString(StringTransformUtils.transformString(""));
            // optString returns an empty string for a missing field, which the isEmpty check
            // rejects.
            if (!TextUtils.isEmpty(type) && type.equals(StringTransformUtils.transformString(""))) {

                Intent intent = new Intent();
                LaunchDispatcher.putJsonExtra(intent, jsonObject.optJSONObject(StringTransformUtils.transformString("")));
                LaunchDispatcher.putStringExtras(intent, StringTransformUtils.transformString(""), null);
                // The toast appears only in debug builds of the SDK.
                if (AdSdkFacade.isDebug()) {
                    Toast.makeText(context, StringTransformUtils.transformString(""), Toast.LENGTH_SHORT).show();
                }
                if (67108864 > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}return true;
            }
        } catch (Exception e) {
            // Any exception is printed and falls through to false, so a broken action is left for
            // other handlers.
            e.printStackTrace();
        }
        if (67108864 > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}return false;
    }
}
