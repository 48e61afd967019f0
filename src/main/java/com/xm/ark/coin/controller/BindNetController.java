/*
 * Sends account-binding requests as Volley POST calls built through the inherited requestBuilder.
 * Each public method resolves its endpoint with getNewUrl, which joins the commerce host from
 * NetSeverUtils, the name from getFunName and an endpoint key held in a static field. bindWx and
 * postKeyValues build JSON bodies, while fetchLoginInfo and fetchBindStatus pass null as the body.
 * Responses and errors go unparsed to the caller's listeners, and the class keeps no state of its
 * own.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于用户绑定相关的网络请求
 */
public class BindNetController extends BaseNetController {

    /**
     * Protected, so it is created from this package, as UserBindManager does, or from a subclass.
     */
    protected BindNetController(Context context) {
        super(context);
    }

    /**
     * Endpoint key for bindWx.
     */
    private static final String bindUrlKey = StringTransformUtils.transformString("");

    public void bindWx(
            String headurl,
            String nick,
            String openId,
            String unionId,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        JSONObject jsonObject = new JSONObject();
        String bindUrl = getNewUrl(bindUrlKey);
        // If a put fails, the exception is printed and the request is still sent with the fields
        // added so far.
        try {
            jsonObject.put(StringTransformUtils.transformString(""), headurl);
            jsonObject.put(StringTransformUtils.transformString(""), nick);
            jsonObject.put(StringTransformUtils.transformString(""), openId);
            jsonObject.put(StringTransformUtils.transformString(""), unionId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The caller's listener receives the raw JSON reply.
        requestBuilder().Url(bindUrl).Json(jsonObject).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
    }

    @Override
    protected String getFunName() {
        return StringTransformUtils.transformString("");
    }

    @Override
    protected String getNewUrl(String key) {
        // Every endpoint in this class is therefore built against the commerce host, whatever key
        // is passed.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), key);
    }

    /**
     * 请求登录信息
     */
    private static final String bindWxUrlKey = StringTransformUtils.transformString("");

    public void fetchLoginInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        // The key field declared just above this method is the one used here.
        String bindUrl = getNewUrl(bindWxUrlKey);
        requestBuilder().Url(bindUrl).Json(null).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
    }

    /**
     * 登录请求
     */
    private static final String bindStatusUrlKey = StringTransformUtils.transformString("");

    public void fetchBindStatus(
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener
    ) {
        String bindUrl = getNewUrl(bindStatusUrlKey);
        requestBuilder().Url(bindUrl).Json(null).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
    }

    /**
     * 提交数据信息
     */
    private static final String postMapUrlKey = StringTransformUtils.transformString("");

    public void postKeyValues(
            Map<String, String> keyValues,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener
    ) {
        // Each map entry becomes its own two-field object in the array, so a map with two entries
        // posts an array of two objects. An empty map still posts an empty array.
        JSONArray jsonArray = new JSONArray();

        for (Map.Entry<String, String> entry : keyValues.entrySet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringTransformUtils.transformString(""), entry.getKey());
                jsonObject.put(StringTransformUtils.transformString(""), entry.getValue());
            } catch (JSONException e) {
                // A failed put leaves a partly filled object, which is still appended.
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }

        String postUrl = getNewUrl(postMapUrlKey);
        // The body is sent with JsonArray, not Json, unlike the other requests here.
        requestBuilder().Url(postUrl).JsonArray(jsonArray).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
    }
}
