/*
 * Handles a JSON message by comparing its action field with one expected tag. On a match, it
 * builds an Intent whose extras carry a WheelConfigBean, a SceneAdPath and the message's extra
 * object. It returns true only when the tag matches and no exception occurs; otherwise, including
 * for malformed JSON, it returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.base.beans.wheel.WheelConfigBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class SchemeJumpHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String actionTag = jsonObject.optString(StringTransformUtils.transformString(""));
            // The isEmpty check rejects a missing action field, because optString yields an empty
            // string for it.
            if (!TextUtils.isEmpty(actionTag) && actionTag.equals(StringTransformUtils.transformString(""))
            ) {
                JSONObject extraJson = jsonObject.optJSONObject(StringTransformUtils.transformString(""));
                Intent adIntent = new Intent();
                SceneAdPath adPath = new SceneAdPath();
                // Without an extra object, the path has no entrance or source but is still
                // attached below.
                if (extraJson != null) {
                    // A parse failure here jumps to the catch, so a message with a matching tag
                    // can still return false.
                    WheelConfigBean wheelConfigBean = JSON.parseObject(extraJson.toString(), WheelConfigBean.class);
                    adIntent.putExtra(StringTransformUtils.transformString(""), wheelConfigBean);
                    String activityEntrance = extraJson.optString(StringTransformUtils.transformString(""));
                    String activitySource = extraJson.optString(StringTransformUtils.transformString(""));
                    adPath.setActivityEntrance(activityEntrance);
                    adPath.setActivitySource(activitySource);

                    LaunchDispatcher.putJsonExtra(adIntent, extraJson);
                }

                adIntent.putExtra(StringTransformUtils.transformString(""), adPath);
                LaunchDispatcher.putStringExtras(adIntent, StringTransformUtils.transformString(""), null);

                // Debug-only feedback that does not change the return value.
                if (AdSdkFacade.isDebug()) {
                    Toast.makeText(context, StringTransformUtils.transformString(""), Toast.LENGTH_SHORT).show();
                }

                return true;
            }
        } catch (Exception e) {
            // Errors are printed, not rethrown, and the method ends by returning false.
            e.printStackTrace();
        }

        return false;
    }
}
