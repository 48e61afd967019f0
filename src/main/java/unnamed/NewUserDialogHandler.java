/*
 * Reads a JSON action string and, when its type field matches the expected value and it holds a
 * nested object, shows the support service's new-user dialog with that object's content string and
 * returns true. Any other input, including malformed JSON, returns false.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class NewUserDialogHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String jsonString) {
        try {
            JSONObject rootObj = new JSONObject(jsonString);
            String type = rootObj.optString(StringTransformUtils.transformString(""));

            if (!TextUtils.isEmpty(type) && type.equals(StringTransformUtils.transformString(""))) {
                // optJSONObject gives null for a missing or non-object value, so such input
                // returns false without showing anything.
                JSONObject dialogObj = rootObj.optJSONObject(StringTransformUtils.transformString(""));

                if (dialogObj != null) {
                    // optString returns an empty string when the key is missing, so the dialog can
                    // still be shown.
                    String content = dialogObj.optString(StringTransformUtils.transformString(""));
                    ISupportService supportService = ModuleService.getService(ISupportService.class);
                    supportService.showZjtxNewUserDialog(content);

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                    return true;
                }
            }
        } catch (Exception e) {
            // A JSONException from malformed input is printed here and the method falls through to
            // false.
            e.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }
}
