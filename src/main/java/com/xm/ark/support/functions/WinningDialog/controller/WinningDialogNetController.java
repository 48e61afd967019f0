/*
 * Builds POST requests for the reward-doubling and third-party report endpoints on top of
 * BaseNetController. The base class supplies the address through getUrl and sends the call through
 * requestBuilder. Each method packs its arguments into a flat JSONObject, attaches the caller's
 * Volley listeners and sends the request. Results reach the caller only through those listeners.
 * Both request methods are package-private, so only classes in this package, such as
 * WinningDialogController, can call them.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

/**
 * 点击领取双倍奖励
 */
public class WinningDialogNetController extends BaseNetController {

    private static final String hostUrl = StringTransformUtils.transformString("");

    private static final String doubleCoinPath = StringTransformUtils.transformString("");

    protected WinningDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {

        return StringTransformUtils.transformString("");
    }


    /**
     * 点击领取双倍奖励
     * @param timestamp 发放时间
     * @param type 类型
     * @param multiple 倍率
     */
    void requestDouble(long timestamp, int type, int multiple, Response.Listener<JSONObject> jsonObjectListener, Response.ErrorListener errorListener) {
        // The URL is resolved from doubleCoinPath before the body is built. The body then carries
        // type, timestamp and multiple as three separate fields.
        String url = getUrl(doubleCoinPath);
        try {
            JSONObject json = new JSONObject();
            json.put(StringTransformUtils.transformString(""), type);//类型
            json.put(StringTransformUtils.transformString(""), timestamp);//发放时间
            json.put(StringTransformUtils.transformString(""), multiple);//倍率
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(jsonObjectListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // If building the JSON or the request throws, the exception is only printed. Neither
            // listener is called, so callers that wait on a callback receive nothing.
            e.printStackTrace();

        }


    }

    /**
     * 三方汇报回调
     * @param taskId
     * @param jsonObjectListener
     * @param errorListener
     */
    void requestThirdParty(String taskId, Response.Listener<JSONObject> jsonObjectListener, Response.ErrorListener errorListener) {
        // The body holds a single field, taken from taskId. An exception in the try block is
        // caught with no log and no callback.
        String url = getUrl(StringTransformUtils.transformString(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringTransformUtils.transformString(""), taskId);//taskId
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(jsonObjectListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {

        }
    }
}
