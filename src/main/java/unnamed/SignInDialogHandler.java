/*
 * Handles a JSON action message that opens the sign-in dialog through the support service. The
 * handler compares the message's event field to one expected value and reads a params object. It
 * builds a SceneAdPath from the params' position id and scene fields and hands the whole params
 * JSON, as text, to showSignInDialog. It returns true only when the dialog call is reached and
 * returns normally.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class SignInDialogHandler extends ActionHandler {

    private static final long ARK_COIN_ACCOUNT_UPDATE_TIME = 1024 * 1024 * 64;

    @Override
    public boolean handle(Context context, String jsonString) {
        try {
            JSONObject obj = new JSONObject(jsonString);
            String appEvent = obj.optString(StringTransformUtils.transformString(""));
            if(!TextUtils.isEmpty(appEvent) && appEvent.equals(StringTransformUtils.transformString(""))) {
                JSONObject paramsObject = obj.optJSONObject(StringTransformUtils.transformString(""));
                if(paramsObject != null) {
                    String params = paramsObject.toString();
                    // optString yields an empty string for a missing key, so the SceneAdPath may
                    // be built with empty position id or scene rather than null.
                    String positionId = paramsObject.optString(StringTransformUtils.transformString(""));
                    String scene = paramsObject.optString(StringTransformUtils.transformString(""));
                    SceneAdPath ad = new SceneAdPath(positionId, scene);
                    ISupportService supportService = ModuleService.getService(ISupportService.class);
                    supportService.showSignInDialog(params, ad);
                    if (ARK_COIN_ACCOUNT_UPDATE_TIME > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
        return false;
    }
}
