/*
 * Network side of event reporting. reportEvent passes a key and payload to StatCacheManager
 * without sending anything itself, while sendRequest wraps the given params under one key and
 * posts them as JSON to a host URL built by BaseNetController. getFunName supplies the value
 * BaseNetController asks its subclasses for.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatCacheManager;

public class ReportNetController extends BaseNetController {

    private final String tagName = StringTransformUtils.decode("");

    @Override
    protected String getFunName() {
        return StringTransformUtils.decode("");
    }

    protected ReportNetController(Context appContext) {
        super(appContext);
    }


    public void reportEvent(String reportKey, JSONObject jsonObject) {
        // mContext comes from BaseNetController and is whatever context the constructor received.
        StatCacheManager.getInstance(mContext).report(reportKey, jsonObject);
    }


    protected void sendRequest(JSONObject params, Response.Listener<JSONObject> successListener, Response.ErrorListener failListener) {
        // The URL is built by BaseNetController's getHostXmsensors from one path value.
        String url = getHostXmsensors(StringTransformUtils.decode(""));
        try {
            JSONObject tempObj = new JSONObject();
            // Params are nested inside a new wrapper object; the listeners go to the request
            // builder unchanged and the method is POST. If the JSON fails to build, neither
            // listener is called.
            tempObj.put(StringTransformUtils.decode(""), params);

            //发送请求
            super.requestBuilder()
                    .Url(url)
                    .Json(tempObj)
                    .Success(successListener)
                    .Fail(failListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
