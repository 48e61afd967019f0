/*
 * Handles an action whose parameter is a JSON string. It reads a type field, and when that type
 * matches one specific value it opens the main activity class configured in AdSdkFacade's scene
 * parameters. It returns true only for that matching type. It returns false for an empty or
 * different type, or for any exception while parsing or launching.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class MainActivityOpener extends ActionHandler {
    @Override
    public boolean handle(Context context, String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            String type = jsonObject.optString(StringTransformUtils.transformString(""));
            if (TextUtils.isEmpty(type)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            if (type.equals(StringTransformUtils.transformString(""))) {
                if (AdSdkFacade.getSceneParams() != null
                        && AdSdkFacade.getSceneParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, AdSdkFacade.getSceneParams().getMainActivityClass());
                    // NEW_TASK is required when the context is not an Activity. true is returned
                    // even when no main activity class is configured.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }
}
