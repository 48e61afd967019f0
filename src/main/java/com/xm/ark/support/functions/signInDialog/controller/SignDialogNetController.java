/*
 * Sends the sign-in dialog's network calls through the shared BaseNetController request builder.
 * Each request method builds a URL with getUrl, attaches an empty JSON body and passes the
 * caller's Volley success and error listeners to the built request. The show-ad call is a GET with
 * the record type appended to the second URL argument, while the award and double calls are POSTs.
 * Results reach callers only through those listeners, which SignInDialogController turns into
 * EventBus events.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

/**
 * <p>
 * 签到页面网络请求
 * </p>
 *
 */
public class SignDialogNetController extends BaseNetController {
    private final static String label = StringTransformUtils.transformString("");
    public SignDialogNetController(Context context) {
        super(context);
    }


    /***
     *  获取请求的func名字
     */
    @Override
    protected String getFunName() {
        // The function name handed to the base class comes from StringTransformUtils rather than a
        // literal, and it is recomputed on every call.
        final String result = StringTransformUtils.transformString("");

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Called by SignInDialogController.hasShowCloseAd, which forwards its recordType and listeners
     * unchanged.
     */
    public void requestShowAd(int recordType, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // recordType is concatenated as text onto the second argument, so a recordType of 3 makes
        // that argument end in "3".
        String url = getUrl(StringTransformUtils.transformString(""), StringTransformUtils.transformString("") + recordType);

        // Any exception thrown while building or queuing the request is caught and dropped, so in
        // that case neither listener runs and callers waiting on an event get nothing.
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {

        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Package-private, so only classes in this package, such as SignInDialogController, can
     * request the three-times award, sent as a POST with an empty body.
     */
    void requestJddAward(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringTransformUtils.transformString(""));
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
        }

        if (0x04000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
    
    /**
     * Requests the doubled reward as a POST with an empty body, and uses the same
     * swallow-on-exception handling as the other requests.
     */
    public void requestDouble(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringTransformUtils.transformString(""));
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {

        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

}
