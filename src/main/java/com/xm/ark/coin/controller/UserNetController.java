/*
 * Sends user record and summary requests through the inherited requestBuilder. Each method
 * resolves its URL with the inherited getUrl and an endpoint key: postRecord uses POST,
 * postRecordUpdate uses PUT and requestUserSummary uses GET. The bodies are JSON objects, and
 * replies reach the caller's listeners unparsed. If building a request throws, the exception is
 * printed, the request is not sent and neither listener is called.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class UserNetController extends BaseNetController {

    private final String logTag = getClass().getSimpleName();

    public UserNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringTransformUtils.transformString("");
    }

    public void postRecord(int agent, int outTradeNo, String deviceId,
                           Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        final String url = getUrl(StringTransformUtils.transformString(""));

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringTransformUtils.transformString(""), agent);
            // The field is sent only when positive: 3 is included, but 0 or -1 leaves it out.
            if (outTradeNo > 0) {
                jsonObject.put(StringTransformUtils.transformString(""), outTradeNo);
            }
            jsonObject.put(StringTransformUtils.transformString(""), deviceId);

            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // No request goes out and neither listener is called.
            e.printStackTrace();
        }
    }

    /**
     * Unlike postRecord, this always sends outTradeNo, even when it is 0.
     */
    public void postRecordUpdate(int agent, int outTradeNo, String deviceId,
                                 Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        final String url = getUrl(StringTransformUtils.transformString(""));

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringTransformUtils.transformString(""), agent);
            jsonObject.put(StringTransformUtils.transformString(""), outTradeNo);
            jsonObject.put(StringTransformUtils.transformString(""), deviceId);

            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestUserSummary(
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener
    ) {
        final String url = getUrl(StringTransformUtils.transformString(""));

        try {
            // An empty object is passed as the body of the GET request.
            JSONObject jsonObject = new JSONObject();

            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
