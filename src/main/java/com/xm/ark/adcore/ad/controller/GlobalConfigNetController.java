/*
 * Sends the request for the global ad configuration. getNewUrl joins the third host from
 * NetSeverUtils, this controller's function name and the given API address. fetchGlobalConfig uses
 * that address to post a small JSON body through SecurityNetRequest and passes the response or
 * error to the supplied listeners.
 */
package com.xm.ark.adcore.ad.controller;

import static com.obraren.step_obraren.StringTransformUtils.transformString;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LongValueStore;

public class GlobalConfigNetController extends BaseNetController {

    private static final String cacheKey = transformString("");

    public GlobalConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funcName = transformString("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funcName;
    }

    @Override
    protected String getNewUrl(String apiAddress) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), apiAddress);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return url;
    }


    /**
     * 获取广告全局配置
     */
    public void fetchGlobalConfig(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String requestUrl = getNewUrl(transformString(""));
        // The body carries the group-package support flag from the scene parameters and the
        // current LongValueStore value.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(transformString(""), AdSdkFacade.getSceneParams().isSupportGroupPackages());
            jsonObject.put(transformString(""), LongValueStore.getInstance().getValue());
        } catch (JSONException e) {
        }
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdSdkFacade.getApplication())
                .Url(requestUrl)
                .Json(jsonObject)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.request();
        for (int i = 0; i < 10; i++) {
        }
    }

}
