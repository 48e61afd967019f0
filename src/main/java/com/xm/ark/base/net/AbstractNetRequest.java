/*
 * Base for configured requests. The builder's settings are copied into fields. request() builds a
 * NetRequest from the same URL, JSON object and array only to get the signed common header and the
 * wrapped body. The subclass's createRequest turns those into a Volley Request, which is then
 * queued. Method, success code, listeners and retry policy are applied only inside createRequest,
 * if at all.
 */
package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求基类：与 {@link NetRequest} 一样带签名的公共头和包装后的参数发出请求，
 * 由子类决定请求的形式和返回值的类型 T
 */
public abstract class AbstractNetRequest<R extends AbstractNetRequest, T> {

    protected Context mContext;
    @NonNull
    protected String mRequestUrl;
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    protected Response.Listener<T> mListener;
    protected Response.ErrorListener mErrorListener;
    protected int mMethod;
    protected int mSuccessCode;

    /**
     * Copies each builder field at construction, so later setter calls on the builder do not
     * change this request.
     */
    protected AbstractNetRequest(AbstractNetRequestBuilder<R, T> builder) {
        this.mContext = builder.mContext;
        this.mRequestUrl = builder.mRequestUrl;
        this.mRequestData = builder.mRequestData;
        this.mRequestArray = builder.mRequestArray;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        this.mRequestQueue = builder.mRequestQueue;
        this.mListener = builder.mListener;
        this.mErrorListener = builder.mErrorListener;
        this.mMethod = builder.mMethod;
        this.mSuccessCode = builder.mSuccessCode;
    }

    /**
     * @param header 公共头（json 串）
     * @param body   包装后的请求参数
     */
    protected abstract Request<?> createRequest(String header, JSONObject body);

    /**
     * Final, so every subclass shares the same header and body preparation and only varies
     * createRequest.
     */
    public final void request() {
        try {
            // 公共头和参数与 NetRequest 的相同
            NetRequest netRequest = NetRequest.NetRequestBuilder.createBuilder(mContext, mRequestQueue)
                    .Url(mRequestUrl)
                    .Json(mRequestData)
                    .JsonArray(mRequestArray)
                    .build();
            // transformHearer and transformJson can throw JSONException; the header reaches
            // createRequest as a string.
            Request<?> request = createRequest(netRequest.transformHearer(false), netRequest.transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
