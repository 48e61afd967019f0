/*
 * Network controller for commerce configuration requests, built on BaseNetController.
 * requestCommerceConfig resolves its endpoint through the inherited getHostCommerceNew helper. It
 * then builds a POST through the inherited request builder and sends it, passing the JSON reply or
 * the error to the caller's Volley listeners. The getFunName override supplies this controller's
 * function name to the base class.
 */
package com.xm.ark.adcore.ad.controller;

import static com.obraren.step_obraren.StringTransformUtils.transformString;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class CommerceNetController extends BaseNetController {

    private final String functionName = transformString("");

    protected CommerceNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funcName = transformString("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funcName;
    }

    /**
     * 请求商业版接口
     */
    protected void requestCommerceConfig(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // No JSON body is set on this request, unlike the POST calls in the other controllers;
        // results come back only through the two listeners.
        String url = getHostCommerceNew(transformString(""));
        requestBuilder()
                .Url(url)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
