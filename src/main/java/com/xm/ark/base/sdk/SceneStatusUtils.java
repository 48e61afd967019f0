/*
 * Builds a JSON string of SDK and app versions, product id, channels, start source and debug flag,
 * read from the registered IModuleSceneAdService, so a web page can read the SDK's state.
 */
package com.xm.ark.base.sdk;

import android.content.Context;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 的公共状态（版本、渠道、产品与调试标志），以 JSON 交给网页
 */
public class SceneStatusUtils {

    public static String getCommonStatusJson(Context context) {
        JSONObject status = new JSONObject();
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // Without the service, the result is an empty JSON object "{}".
        if (service == null) {
            return status.toString();
        }
        // A JSONException stops at the failing key; keys already put stay in place, and that
        // partial object is returned.
        try {
            status.put("sdkVersionCode", service.getSDKVersionCode());
            status.put("sdkVersionName", service.getSDKVersionName());
            status.put("appVersionCode", service.getAppPversionCode());
            status.put("prdId", service.getPrdId());
            status.put("channel", service.getCurChannel());
            status.put("activityChannel", service.getActivityChannel());
            status.put("startFrom", service.getStartFrom());
            status.put("debug", service.isDebug());
        } catch (JSONException ignored) {
        }
        return status.toString();
    }
}
