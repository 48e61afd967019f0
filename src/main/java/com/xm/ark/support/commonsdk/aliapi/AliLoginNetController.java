/*
 * Sends the two Alipay-login network requests to the commerce host through BaseNetController's
 * request builder. getAiLoginSign POSTs with no JSON body to fetch the auth info, and bindAli
 * POSTs the Alipay open id and user id to link them to the account. Each URL is made by
 * NetSeverUtils.getUrl from getHostCommerceNew(), a fixed function segment and one of the path
 * constants. Responses and errors go straight to the caller's Volley listeners, and no state is
 * kept between requests.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class AliLoginNetController extends BaseNetController {

    /**
     * The path constants are computed once, when the class loads, and are shared by every
     * instance.
     */
    private static final String commerceOpenPath = StringTransformUtils.transformString("");

    private static final String aiLoginSignPath = StringTransformUtils.transformString("");

    private static final String bindAliPath = StringTransformUtils.transformString("");

    public AliLoginNetController(Context context) {
        super(context);
    }

    /**
     * This overrides the base-class hook and returns a fixed function name computed on each call.
     */
    @Override
    protected String getFunName() {
        String funName = StringTransformUtils.transformString("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    public void getAiLoginSign(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String host = NetSeverUtils.getHostCommerceNew();
        // The host is fetched again on every call, so a change in NetSeverUtils takes effect on
        // the next request.
        String url = NetSeverUtils.getUrl(host, StringTransformUtils.transformString(""), aiLoginSignPath);
        // Json(null) sends the POST without a JSON parameter object; the caller's listener
        // receives the response, and AliLoginService decompresses a field from it.
        requestBuilder()
                .Url(url)
                .Json(null)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void bindAli(String alipayOpenId, String aliUserId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // If a put fails, the exception is printed and the request is still sent with whatever
        // keys were added before the failure.
        JSONObject param = new JSONObject();
        try {
            param.put(StringTransformUtils.transformString(""), alipayOpenId);
            param.put(StringTransformUtils.transformString(""), aliUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String host = NetSeverUtils.getHostCommerceNew();
        String url = NetSeverUtils.getUrl(host, StringTransformUtils.transformString(""), bindAliPath);
        // Same builder chain as getAiLoginSign; only the path and the body differ.
        requestBuilder()
                .Url(url)
                .Json(param)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
