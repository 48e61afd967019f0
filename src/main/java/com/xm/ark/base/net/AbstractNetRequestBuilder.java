/*
 * Fluent builder that collects the URL, method, success code, JSON object or array, listeners and
 * retry policy. Each setter stores one value and returns this, and the subclass's build turns the
 * collected fields into its concrete request type R.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * {@link AbstractNetRequest} 的构建器，默认 POST、业务成功码 0
 */
public abstract class AbstractNetRequestBuilder<R extends AbstractNetRequest, T> {

    protected Context mContext;
    protected RequestQueue mRequestQueue;
    /**
     * POST unless Method is called with another Volley Request.Method value.
     */
    protected int mMethod = Request.Method.POST;
    protected String mRequestUrl;
    /**
     * Business code treated as success; it is 0 unless SuccessCode changes it.
     */
    protected int mSuccessCode = 0;
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected Response.Listener<T> mListener;
    protected Response.ErrorListener mErrorListener;
    protected DefaultRetryPolicy mDefaultRetryPolicy;

    protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
        this.mContext = context;
        this.mRequestQueue = requestQueue;
    }

    public AbstractNetRequestBuilder<R, T> Url(String url) {
        mRequestUrl = url;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> Method(int method) {
        mMethod = method;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> SuccessCode(int code) {
        mSuccessCode = code;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> Json(JSONObject json) {
        mRequestData = json;
        return this;
    }

    /**
     * A JSON object and an array can both be set; request() passes both to NetRequest.
     */
    public AbstractNetRequestBuilder<R, T> JsonArray(JSONArray jsonArray) {
        mRequestArray = jsonArray;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> Success(Response.Listener<T> listener) {
        mListener = listener;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> Fail(Response.ErrorListener listener) {
        mErrorListener = listener;
        return this;
    }

    /**
     * Stays null unless set; whether a null policy means the Volley default is up to
     * createRequest.
     */
    public AbstractNetRequestBuilder<R, T> retryPolicy(DefaultRetryPolicy policy) {
        mDefaultRetryPolicy = policy;
        return this;
    }

    /**
     * Each subclass returns its own request type R, so callers can call request() without a cast.
     */
    public abstract R build();
}
