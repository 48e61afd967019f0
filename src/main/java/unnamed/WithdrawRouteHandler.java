/*
 * Parses the command as JSON and opens the withdraw screen through the support service when one
 * field matches an expected value. It returns true only in that case, and false otherwise,
 * including for malformed JSON.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class WithdrawRouteHandler extends ActionHandler {

    /**
     * Returning true tells the caller the command was consumed.
     */
    @Override
    public boolean handle(Context ctx, String command) {
        try {
            JSONObject jsonObject = new JSONObject(command);
            String paramJson = jsonObject.optString(StringTransformUtils.transformString(""));

            if (!TextUtils.isEmpty(paramJson) && paramJson.equals(StringTransformUtils.transformString(""))) {
                ModuleService.getService(ISupportService.class).launchWithdrawActivity(ctx);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
