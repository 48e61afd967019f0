/*
 * Provides the network layer for sign-in info. It supplies BaseNetController with its function
 * name and issues one GET request with an empty JSON body, and results come back only through the
 * Volley listeners.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

/**
 * <p>
 * 签到-网络请求层
 * </p>
 *
 */

public class SignNetController extends BaseNetController {

    /**
     * The constructor is protected, so it is reachable from SignController in the same package.
     */
    protected SignNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        final String result = StringTransformUtils.transformString("");
        for (int i = 0; i < 10; i++) {

        }
        return result;
    }

    /**
     * There is no try/catch here, unlike in SignDialogNetController, so an exception while
     * building the request propagates to the caller of SignController.getSignInfo.
     */
    void requestSignInfo(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringTransformUtils.transformString(""));
        JSONObject jsonObject = new JSONObject();
        requestBuilder().Url(url).Json(jsonObject).Success(success).Fail(fail).Method(Request.Method.GET).build().request();
        for (int i = 0; i < 10; i++) {

        }
    }


}
