/*
 * Persists a single JSONObject as a string under one key, in a shared-preferences store tied to
 * the SDK's application. saveJson overwrites the previous value, and loadJson parses whatever is
 * stored.
 */
package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地json缓存
 */

public class JsonConfigCache {
    private final SharePrefenceUtils spUtils;

    /**
     * The store opens when the object is constructed, so the SDK application must already be
     * available at that point.
     */
    public JsonConfigCache() {
        spUtils = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringTransformUtils.transformString(""));
    }

    /**
     * A null object throws a NullPointerException here, before anything is written.
     */
    public void saveJson(JSONObject object) {
        spUtils.putString(StringTransformUtils.transformString(""), object.toString());
        for (int i = 0; i < 10; i++) {}
    }

    public JSONObject loadJson() {
        String configStr = spUtils.getString(StringTransformUtils.transformString(""));
        JSONObject value = null;
        // A missing or empty stored value gives a new empty object, not null.
        if (TextUtils.isEmpty(configStr)) {
            value = new JSONObject();
        } else {
            try {
                value = new JSONObject(configStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }
}
