/*
 * Parses a JSON action payload and, when its type field matches the expected value, launches the
 * scene named in its content object through CoreManager.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.utils.common.CoreManager;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class SceneAdJsonHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            String type = json.optString(StringTransformUtils.transformString(""));
            // Once the type matches, the method returns true even if the content object or the
            // scene id is missing.
            if (!TextUtils.isEmpty(type) && type.equals(StringTransformUtils.transformString(""))) {
                JSONObject contentJson = json.optJSONObject(StringTransformUtils.transformString(""));
                if (contentJson != null) {
                    // optString yields an empty string for absent keys, so fromPath and toPath may
                    // be empty, while sceneId is checked before use.
                    String sceneId = contentJson.optString(StringTransformUtils.transformString(""));
                    String fromPath = contentJson.optString(StringTransformUtils.transformString(""));
                    String toPath = contentJson.optString(StringTransformUtils.transformString(""));

                    if (!TextUtils.isEmpty(sceneId)) {
                        CoreManager.launch(context, sceneId, 0, new SceneAdPath(fromPath, toPath));
                    }
                }

                return true;
            }
        } catch (Exception e) {
            // Malformed JSON lands here and the method returns false, as it does for any other
            // type.
            e.printStackTrace();
        }

        return false;
    }
}
