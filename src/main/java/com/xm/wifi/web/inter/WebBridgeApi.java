/*
 * Static helpers behind the web-to-Java bridge: each takes the JSON parameters a page sends and
 * either echoes them in a toast, stores or reads a string, opens a page, or reports the network
 * type. Storage goes through StorageManager preferences under a prefixed key. Results reach the
 * page either as a returned JSON string or through a dsbridge CompletionHandler.
 */
package com.xm.wifi.web.inter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.wifi.page.CommonPageService;
import com.xm.wifi.page.PageLauncher;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RouteNavigator;
import unnamed.StorageManager;
import unnamed.ToastUtils2;

import wendu.dsbridge.CompletionHandler;

/**
 * @desc : Web与Java之间交互
 */
public final class WebBridgeApi {

    public static void prepareBridge(Context context, CompletionHandler handler) {
    }

    public static void logEvent(JSONObject param) {
        String eventId = param.optString(StringTransformUtils.transformString(""));
        String eventParam = param.optString(StringTransformUtils.transformString(""));
        ToastUtils2.showToastIfEnabled(CommonApp.getInstance().getContext(), StringTransformUtils.transformString("") + param.toString());
    }

    /**
     * Always completes with an empty JSON object, "{}", whatever the parameters hold.
     */
    public static void completeWithEmpty(Context context, JSONObject param, CompletionHandler handler) {
        String eventId = param.optString(StringTransformUtils.transformString(""));
        JSONObject response = new JSONObject();
        handler.complete(response.toString());
    }

    /**
     * optString gives an empty string for a missing field, so a missing key writes under the bare
     * prefix and a missing value writes an empty string; true is returned in every case.
     */
    public static boolean saveStorage(JSONObject param) {
        String key = param.optString(StringTransformUtils.transformString(""));
        String value = param.optString(StringTransformUtils.transformString(""));
        ToastUtils2.showToastIfEnabled(CommonApp.getInstance().getContext(), StringTransformUtils.transformString("") + param.toString());

        StorageManager storageManager = StorageManager.getInstance();

        // The key is written in prefix-plus-key form, the same concatenation readStorage uses for
        // its lookup.
        storageManager.openPreferences(StringTransformUtils.transformString(""))
                .putString(StringTransformUtils.transformString("") + key, value);
        return true;
    }

    /**
     * Tries, in order: RouteNavigator's URL path when the URL contains a marker substring, then
     * CommonPageService.doLaunch, then its ARouter shell activity, and finally RouteNavigator with
     * the URL parsed as a Uri. A null parameter object or an empty URL does nothing, and any
     * exception during routing is printed rather than thrown.
     */
    public static void openPage(JSONObject urlParam, NavCallback navCallback) {
        if (urlParam == null) {
            return;
        }
        String url = urlParam.optString(StringTransformUtils.transformString(""));
        String openMethod = urlParam.optString(StringTransformUtils.transformString(""));
        boolean needReslut = urlParam.optBoolean(StringTransformUtils.transformString(""));
        if (!TextUtils.isEmpty(url)) {
            try {
                if (url.contains(StringTransformUtils.transformString(""))) {
                    RouteNavigator.navigateToUrl(url);
                } else {
                    PageLauncher pageLauncher = new CommonPageService();
                    if (!pageLauncher.doLaunch(url)) {
                        if (pageLauncher.checkLaunchARouterShellActivity(url)) {
                            pageLauncher.launchARouterShellActivity(url);
                        } else {
                            Uri uri = Uri.parse(url);
                            // The callback is handed on only when the page asked for a result;
                            // otherwise null is passed.
                            RouteNavigator.navigate(uri, !needReslut ? null : navCallback);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the current connection to a label; when disconnected, or for a type not listed, the
     * label stays empty, and the result is always a one-field JSON string.
     */
    public static String getNetworkType() {
        String networkStatus = "";
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            switch (networkType) {
                case NETWORK_2G:
                    networkStatus = StringTransformUtils.transformString("");
                    break;
                case NETWORK_3G:
                    networkStatus = StringTransformUtils.transformString("");
                    break;
                case NETWORK_4G:
                    networkStatus = StringTransformUtils.transformString("");
                    break;
                case NETWORK_ETHERNET:
                    networkStatus = StringTransformUtils.transformString("");
                    break;
                case NETWORK_WIFI:
                    networkStatus = StringTransformUtils.transformString("");
                    break;
                case NETWORK_UNKNOWN:
                    networkStatus = StringTransformUtils.transformString("");
                    break;
                default:
                    break;
            }
        }

        // JSONException is checked; if it were thrown, the still-empty object would be returned as
        // "{}".
        JSONObject response = new JSONObject();
        try {
            response.put(StringTransformUtils.transformString(""), networkStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response.toString();
    }

    public static String readStorage(JSONObject param) {
        String key = param.optString(StringTransformUtils.transformString(""));
        // 获取默认值
        String defaultValue = param.optString(StringTransformUtils.transformString(""), "");

        StorageManager storageManager = StorageManager.getInstance();
        // Looks up the same prefix-plus-key form that saveStorage writes, in the preferences
        // opened by name.
        return storageManager.openPreferences(StringTransformUtils.transformString(""))
                .getString(StringTransformUtils.transformString("") + key, defaultValue);
    }
}
