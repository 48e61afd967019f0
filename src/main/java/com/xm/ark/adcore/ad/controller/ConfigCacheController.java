/*
 * Keeps one shared instance that holds a CommerceNetController built on the application context.
 * It stores three configuration values together in one SharePrefenceUtils store and forwards
 * commerce configuration requests to the network controller. The first getInstance call decides
 * which Context is used, and later calls ignore their argument.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreRuntime;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class ConfigCacheController {

    private static final String tagName = StringTransformUtils.decode("");

    private final CommerceNetController netController;

    /**
     * Declared volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed instance under double-checked locking.
     */
    private static volatile ConfigCacheController instance;

    private ConfigCacheController(Context context) {
        // Only the application context is kept, so an Activity passed in is not held by the
        // singleton.
        Context appContext = context.getApplicationContext();
        netController = new CommerceNetController(appContext);
    }

    public static ConfigCacheController getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigCacheController.class) {
                if (instance == null) {
                    instance = new ConfigCacheController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 缓存关键配置
     */
    public void saveConfigFlags(boolean firstFlag, boolean secondFlag, long timeValue) {

        // Uses AdCoreRuntime's application rather than the constructor's context, and each call
        // writes all three values into the same store.
        SharePrefenceUtils sp = new SharePrefenceUtils(AdCoreRuntime.getApplication(), StringTransformUtils.decode(""));
        sp.putBoolean(StringTransformUtils.decode(""), firstFlag);
        sp.putBoolean(StringTransformUtils.decode(""), secondFlag);
        sp.putLong(StringTransformUtils.decode(""), timeValue);
    }

    /**
     * 请求商业化配置
     */
    public void fetchConfig(Response.Listener<JSONObject> response, Response.ErrorListener errorListener) {
        // The result arrives only through the two Volley listeners; nothing is cached here.
        netController.requestCommerceConfig(response, errorListener);
    }
}
