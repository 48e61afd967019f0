/*
 * Reads a JSON command and, when its type matches the expected value and a params object is
 * present, starts a web-view activity configured from those params. Each value read from params is
 * copied into an Intent extra, with defaults where a key is absent. The page URL is passed both as
 * given and with ad-path parameters built from the ad id and task id. The numeric style chooses
 * between two activity classes. It returns true only after startActivity is called, and returns
 * false for rejected input or any exception.
 */
package unnamed;

import static com.obraren.step_obraren.StringTransformUtils.transformString;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.statistics.AdPathUriBuilder;

import org.json.JSONObject;

public class JsonActivityRouter extends ActionHandler {

    /**
     * Returns false without launching anything when the type is empty, differs from the expected
     * value, or params is missing or not an object.
     */
    @Override
    public boolean handle(Context context, String paramsJson) {
        try {
            // Text that is not a JSON object makes this constructor throw. The catch at the end
            // turns that into false.
            JSONObject jsonObject = new JSONObject(paramsJson);
            String type = jsonObject.optString(transformString(""));
            JSONObject params = jsonObject.optJSONObject(transformString(""));
            if (TextUtils.isEmpty(type) || !type.equals(transformString("")) || params == null) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            }

            // optInt returns 0 when the key is absent or not numeric, so a missing style falls
            // through to CommonWebViewActivity.
            int style = params.optInt(transformString(""));

            Intent intent = new Intent();
            intent.putExtra(transformString(""), style);
            intent.putExtra(transformString(""), params.optString(transformString("")));
            String url = params.optString(transformString(""));
            intent.putExtra(transformString(""), url);
            // Each optBoolean applies its second argument only when the key is absent, so some
            // flags default to true and others to false.
            intent.putExtra(transformString(""), params.optBoolean(transformString(""), true));
            intent.putExtra(transformString(""), params.optBoolean(transformString(""), false));
            intent.putExtra(transformString(""), params.optBoolean(transformString(""), false));
            intent.putExtra(transformString(""), params.optString(transformString("")));
            intent.putExtra(transformString(""), params.optBoolean(transformString(""), false));
            intent.putExtra(transformString(""), params.optBoolean(transformString(""), false));
            intent.putExtra(transformString(""), params.optBoolean(transformString(""), false));
            intent.putExtra(transformString(""), params.optBoolean(transformString(""), true));
            intent.putExtra(transformString(""), params.optString(transformString("")));
            intent.putExtra(transformString(""), params.optBoolean(transformString(""), false));
            intent.putExtra(transformString(""), params.optString(transformString("")));
            intent.putExtra(transformString(""), params.optString(transformString("")));
            intent.putExtra(transformString(""), params.optString(transformString("")));
            intent.putExtra(transformString(""), params.optString(transformString("")));
            intent.putExtra(transformString(""), params.optString(transformString("")));
            intent.putExtra(transformString(""), params.optBoolean(transformString(""), true));
            intent.putExtra(transformString(""), params.optBoolean(transformString(""), true));

            // optString yields an empty string for an absent key. Both ids are stored as extras
            // and also feed SceneAdPath.
            String adId = params.optString(transformString(""));
            String taskId = params.optString(transformString(""));
            intent.putExtra(transformString(""), adId);
            intent.putExtra(transformString(""), taskId);

            SceneAdPath sceneAdPath = new SceneAdPath(adId, taskId);
            // The original url and the url with ad-path parameters are stored under separate
            // extras, so the launched screen can read either one.
            String newUrl = AdPathUriBuilder.appendAdPathParams(url, sceneAdPath);
            intent.putExtra(transformString(""), newUrl);

            // NEW_TASK is required because context may not be an Activity. Starting an activity
            // from a non-Activity context without this flag throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With no default given, optBoolean returns false when the key is absent.
            intent.putExtra(transformString(""), params.optBoolean(transformString("")));
            // The whole params object is also attached, so the target can read keys not copied
            // individually above.
            LaunchDispatcher.putJsonExtra(intent, params);
            LaunchDispatcher.putStringExtras(intent, transformString(""), url);
            // Only style 1 selects CommonWebViewStyle1Activity and forces two extras to false. Any
            // other value, for example 0 or 2, uses CommonWebViewActivity.
            if (style == 1) {
                intent.setClass(context, CommonWebViewStyle1Activity.class);
                intent.putExtra(transformString(""), false);
                intent.putExtra(transformString(""), false);
            } else {
                intent.setClass(context, CommonWebViewActivity.class);
            }
            context.startActivity(intent);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
    }
}
