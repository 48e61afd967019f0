/*
 * Parses a JSON action string and, when its type field matches a transformed constant, builds a
 * SceneAdPath from the optional data object. It passes that path to the user service's
 * addJddFirstCoin. It returns false in every case: when the type matched, when it was empty, and
 * when parsing threw.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class FirstCoinHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.optString(StringTransformUtils.transformString(""));
            // A missing or empty type returns before any service call.
            if (TextUtils.isEmpty(type)) {
                return false;
            }
            if (type.equals(StringTransformUtils.transformString(""))) {
                JSONObject data = jsonObject.optJSONObject(StringTransformUtils.transformString(""));
                SceneAdPath sceneAdPath = new SceneAdPath();
                // Without a data object the path is passed on with no entrance or source set;
                // missing keys inside data fall back to empty strings.
                if (data != null) {
                    sceneAdPath.setActivityEntrance(
                            data.optString(StringTransformUtils.transformString(""), ""));
                    sceneAdPath.setActivitySource(
                            data.optString(StringTransformUtils.transformString(""), ""));
                }
                ModuleService.getService(IUserService.class).addJddFirstCoin(sceneAdPath);
            }
        } catch (Exception e) {
            // Any exception, such as one from malformed JSON, is printed and the method still
            // returns false.
            e.printStackTrace();
        }

        // ===== 障眼代码（无业务含义）=====
        for (int i = 0; i < 10; i++) {
        }

        return false;
    }
}
