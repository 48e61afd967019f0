/*
 * Parses a JSON string and, when its type field equals one expected value, opens a general dialog
 * through the support service. The dialog gets an id, a title and a scene path, all read from a
 * nested data object. handle returns true only after that call is made; a non-matching type, a
 * missing data object or any exception gives false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class DialogPayloadHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String content) {
        // Invalid JSON, a null service or a throwing dialog call all land in the catch, and the
        // method then returns false.
        try {
            JSONObject json = new JSONObject(content);
            String type = json.optString(StringTransformUtils.transformString(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringTransformUtils.transformString(""))) {
                JSONObject data = json.optJSONObject(StringTransformUtils.transformString(""));
                if (data != null) {
                    // optInt yields 0 and optString yields an empty string for absent keys, so a
                    // partial data object still opens a dialog with those defaults.
                    int adBusinessId = data.optInt(StringTransformUtils.transformString(""));
                    String adTitle = data.optString(StringTransformUtils.transformString(""));
                    String adInfo = data.optString(StringTransformUtils.transformString(""));
                    String adInfo1 = data.optString(StringTransformUtils.transformString(""));

                    // The last two string fields become the two parts of the scene path, in that
                    // order.
                    SceneAdPath sceneAdPath = new SceneAdPath(adInfo, adInfo1);
                    ISupportService supportService = ModuleService.getService(ISupportService.class);
                    supportService.LaunchGeneralDialog(context, adBusinessId, adTitle, sceneAdPath);
                    for (int i = 0; i < 10; i++) {
                    }

                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return false;
    }
}
