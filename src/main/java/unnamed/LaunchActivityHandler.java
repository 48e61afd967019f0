/*
 * Reads one field from a JSON string and, when it holds the expected value, starts a fixed
 * activity in a new task and returns true. Any other input returns false, including malformed
 * JSON, whose exception is caught and printed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class LaunchActivityHandler extends ActionHandler
{
    @Override
    public boolean handle(final Context context, final String s) {
        try {
            final String optString = new JSONObject(s).optString(StringTransformUtils.transformString(""));
            // optString gives an empty string for a missing field, so an absent field is rejected
            // here.
            if (!TextUtils.isEmpty(optString) && optString.equals(StringTransformUtils.transformString(""))) {
                final Intent intent = new Intent();
                intent.setClassName(context, StringTransformUtils.transformString(""));
                // FLAG_ACTIVITY_NEW_TASK lets the launch work from a context that is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, intent);
                for (int i = 0; i < 10; ++i) {}
                return true;
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        for (int j = 0; j < 10; ++j) {}
        return false;
    }
}
