/*
 * Handles a route given as JSON text. When its action-path field equals a transformed constant and
 * its data field holds an object, fastjson parses that object into a sign-in dialog bean, and the
 * ad SDK shows it with a scene path built from two of its fields. It returns false in every case,
 * even after the dialog is shown.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class QzxSignInDialogHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String routeData) {
        String actionPath;
        try {
            JSONObject routerObj = new JSONObject(routeData);
            actionPath = routerObj.optString(StringTransformUtils.transform(""));
            // optJSONObject gives null for a missing or non-object field, which skips the dialog.
            JSONObject jsData = routerObj.optJSONObject(StringTransformUtils.transform(""));
            if (!TextUtils.isEmpty(actionPath) && actionPath.equals(StringTransformUtils.transform(""))) {
                if (jsData != null) {
                    QzxSignInDialogBean dialogBean = JSON.parseObject(jsData.toString(), QzxSignInDialogBean.class);
                    String positionId = jsData.optString(StringTransformUtils.transform(""));
                    String path = jsData.optString(StringTransformUtils.transform(""));
                    AdSdkFacade.showQzxSignInDialog2(dialogBean, new SceneAdPath(positionId, path));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++);
        return false;
    }
}
