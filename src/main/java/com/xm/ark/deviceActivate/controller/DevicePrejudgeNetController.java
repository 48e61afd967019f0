/*
 * Wraps two POSTs on the prejudge endpoint. requestPrejudge sends an empty body and passes the
 * reply to the caller's listeners. reportPrejudgeResult sends a code and a reason and takes no
 * listeners.
 */
package com.xm.ark.deviceActivate.controller;

import static com.obraren.step_obraren.StringTransformUtils.transformString;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自然量预判接口：请求预判结果，并上报自定义的预判结论
 */
public class DevicePrejudgeNetController extends BaseNetController {

    public DevicePrejudgeNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // The function name is produced by transformString, like each URL path in this class.
        return transformString("");
    }

    /**
     * Asynchronous. The reply or error reaches the caller only through the given listeners.
     */
    public void requestPrejudge(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(getHostCommerceNew(transformString("")))
                .Json(new JSONObject())
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    /**
     * Fire-and-forget. No success or failure listener is attached, so the caller never learns the
     * outcome.
     */
    public void reportPrejudgeResult(int code, String reason) {
        JSONObject params = new JSONObject();
        try {
            // Keys are literals here, and put declares a checked JSONException, which the empty
            // catch below absorbs.
            params.put("code", code);
            params.put("reason", reason);
        } catch (JSONException ignored) {
        }
        requestBuilder()
                .Url(getHostCommerceNew(transformString("")))
                .Json(params)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
