/*
 * Builds the POST requests for the withdrawal feature on top of BaseNetController. Each method
 * assembles a URL and puts the user identity into a JSON body, adding an id and a type for some
 * calls. It then hands the caller's success and error listeners to the request builder. Every key
 * and path segment comes from StringTransformUtils.transformString. Only withDraw takes its URL
 * from the inherited getUrl and sets a success code. The other methods build on the commerce host
 * through NetSeverUtils.getUrl.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class WithdrawNetController extends BaseNetController {
    /**
     * Computed once when the class loads, so getFunName returns the same value on every call.
     */
    private static final String cachedFunName = StringTransformUtils.transformString("");

    public WithdrawNetController(Context context) {
        super(context);
    }


    @Override
    protected String getFunName() {
        return cachedFunName;
    }

    /**
     * 提现页信息
     */
    public void pointsAllWithdrawPage(String userIdentify, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The URL joins the commerce host with two transformed segments and does not use
        // getFunName.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringTransformUtils.transformString("") , StringTransformUtils.transformString(""));
        try {
            JSONObject json = new JSONObject();
            // The body carries only the user identity.
            json.put(StringTransformUtils.transformString("") , userIdentify);

            requestBuilder().Url(url).Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // An exception while building or sending is only printed and is not passed to
            // errorListener, so the caller gets no failure callback from here.
            e.printStackTrace();
        }
    }

    /**
     * Same shape as pointsAllWithdrawPage; the two differ only in the transformed URL segments and
     * key.
     */
    public void pointsWithdrawPage(String userIdentify, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringTransformUtils.transformString(""), userIdentify);

            requestBuilder().Url(url).Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void withDraw(String userIdentify, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The inherited getUrl builds this URL, unlike the sibling methods that name the commerce
        // host directly.
        String url = getUrl(StringTransformUtils.transformString(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringTransformUtils.transformString(""), userIdentify);

            // SuccessCode(1) is set only on this request; the others leave the builder's default.
            requestBuilder().Url(url).Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .SuccessCode(1)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body carries the user identity and the given id as two fields.
     */
    public void withdrawApplyWithdrawId(String userIdentify, String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringTransformUtils.transformString(""), userIdentify);
            json.put(StringTransformUtils.transformString(""), id);
            requestBuilder().Url(url).Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An overload that adds type as a third body field, stored as a JSON number.
     */
    public void withdrawApplyWithdrawId(int type, String userIdentify, String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringTransformUtils.transformString(""), userIdentify);
            json.put(StringTransformUtils.transformString(""), id);
            json.put(StringTransformUtils.transformString(""), type);
            requestBuilder().Url(url).Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
