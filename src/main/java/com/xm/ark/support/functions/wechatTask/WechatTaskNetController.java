/*
 * Volley-based client for the WeChat task endpoint, built on BaseNetController. requestWxTask
 * appends the user name to a fixed path prefix, resolves the full URL through getUrl, and sends a
 * GET request. Success and failure go straight to the listeners the caller supplies.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class WechatTaskNetController extends BaseNetController {

    /**
     * The user name is appended to this prefix as is, without URL encoding.
     */
    private static final String apiPathPrefix = StringTransformUtils.transformString("");

    protected WechatTaskNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringTransformUtils.transformString("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return funName;
    }

    void requestWxTask(String userName, Response.Listener<JSONObject> successListener, Response.ErrorListener failListener) {
        String url = getUrl(apiPathPrefix+userName);
        // An empty JSON object is passed to the builder. The request is still sent with the GET
        // method, so the server gets its input only from the URL.
        JSONObject requestJson = new JSONObject();
        this.requestBuilder()
                .Url(url)
                .Json(requestJson)
                .Success(successListener)
                .Fail(failListener)
                .Method(Request.Method.GET)
                .build()
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
