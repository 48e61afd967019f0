/*
 * Posts an empty JSON body to the activation endpoint through the shared request builder. Success
 * and failure are handed straight to the caller's Volley listeners.
 */
package com.xm.ark.deviceActivate.controller;

import static com.obraren.step_obraren.StringTransformUtils.transformString;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 设备激活接口：上报设备，返回激活结果（渠道、自然量、归因）
 */
public class DeviceActivateNetController extends BaseNetController {

    public DeviceActivateNetController(Context context) {
        super(context);
    }

    /**
     * The function name is produced by transformString, not kept as a literal.
     */
    @Override
    protected String getFunName() {
        return transformString("");
    }

    /**
     * Asynchronous. Nothing is returned, and the result arrives only through the two listeners.
     */
    public void reportDeviceInfo(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(getHostCommerceNew(transformString("")))
                .Json(new JSONObject())
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
