/*
 * Handles a scheme string that is a JSON object. When its type field equals one expected value, it
 * opens the sign activity through ISupportService. Entrance, source and text are copied from the
 * optional attributes object into an Intent, along with a SceneAdPath. It returns true only after
 * that launch. An empty or non-matching type, or any exception such as malformed JSON, yields
 * false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class SignFuliSchemeHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String scheme) {
        try {

            JSONObject jsonObject = new JSONObject(scheme);
            String constantsType = StringTransformUtils.transformString("");
            // optString returns an empty string for a missing key, so a scheme without this field
            // falls into the empty check below.
            String strType = jsonObject.optString(constantsType);
            if (TextUtils.isEmpty(strType)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            }
            if (strType.equals(StringTransformUtils.transformString(""))) {
                // attributes may be null; then text stays null, the SceneAdPath stays unset, and a
                // null object is passed to putJsonExtra.
                JSONObject attributes = jsonObject.optJSONObject(StringTransformUtils.transformString(""));

                String text = null;
                String signAdActivitySource = null;
                SceneAdPath sceneAdPath = new SceneAdPath();
                if (attributes != null) {
                    // Missing keys inside attributes give empty strings, not null, for entrance,
                    // source and text.
                    String activityEntrance = attributes.optString(StringTransformUtils.transformString(""));
                    signAdActivitySource = attributes.optString(StringTransformUtils.transformString(""));
                    sceneAdPath.setActivityEntrance(activityEntrance);
                    sceneAdPath.setActivitySource(signAdActivitySource);
                    text = attributes.optString(StringTransformUtils.transformString(""));
                }
                Intent intent = new Intent();
                intent.putExtra(StringTransformUtils.transformString(""), text);
                intent.putExtra(StringTransformUtils.transformString(""), sceneAdPath);
                // The whole attributes object is also attached, so the opened activity can read
                // fields not copied individually above.
                LaunchDispatcher.putJsonExtra(intent,attributes);
                LaunchDispatcher.putStringExtras(intent,StringTransformUtils.transformString(""),null);
                ModuleService.getService(ISupportService.class).openSignFuliActivity(context, intent);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a bad scheme makes handle return false
            // rather than throw.
            e.printStackTrace();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }
}
