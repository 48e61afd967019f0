/*
 * Builds GET requests on Volley. requestBuilder hands out a GETNetBuilder bound to the queue from
 * NetWorker, and build turns its settings into a GETNetRequest. createRequest then wraps
 * mRequestUrl in a GET StringRequest whose listeners pass the raw response text to mListener or
 * the VolleyError to mErrorListener. Only the URL travels with the request: the params argument
 * and mRequestData are not sent, so any query data must already be in mRequestUrl.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    protected GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    /**
     * The builder is bound to the queue that NetWorker.getRequestQueue returns for this context;
     * callers set it up and call build, which needs a URL to be set.
     */
    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        GETNetBuilder builder = new GETNetBuilder(context, NetWorker.getRequestQueue(context));

        if (64l * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return builder;
    }

    /**
     * The method name and params are received, but the Volley request is always GET and built from
     * mRequestUrl alone; the method string only goes into the log text next to mMethod.
     */
    @Override
    protected Request<?> createRequest(String method, JSONObject params) {
        // On success the response string is passed unchanged to mListener; with no listener set it
        // is dropped.
        Response.Listener<String> responseListener = (Response.Listener<String>) response -> {
            // The text is put together only when LogUtils reports logging as enabled; null request
            // data and a null response are written as empty strings.
            if (LogUtils.isLogEnable()) {
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString("")).append(mMethod);
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString("")).append(mRequestUrl);
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString("")).append(null == mRequestData ? "" : mRequestData.toString());
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString("")).append(method);
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString("")).append(null == response ? "" : response);
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString(""));
            }
            if (mListener != null) {
                mListener.onResponse(response);
            }

            for (int i = 0; i < 10; i++) {

            }
        };

        // The error path mirrors the success path, with the error's message in place of the
        // response, and forwards the VolleyError to mErrorListener if one is set.
        Response.ErrorListener errorListener = e -> {
            if (LogUtils.isLogEnable()) {
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString("")).append(mMethod);
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString("")).append(mRequestUrl);
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString("")).append(null == mRequestData ? "" : mRequestData.toString());
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString("")).append(method);
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString("")).append(null == e ? "" : e.getMessage());
                logBuilder.append(StringTransformUtils.transformString(""));
                logBuilder.append(StringTransformUtils.transformString(""));
            }
            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(e);
            }

            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

        };

        // The request is returned, not queued, so adding it to a queue is up to whoever calls
        // createRequest.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, mRequestUrl, responseListener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return stringRequest;
    }

    /**
     * A raw-typed subclass of AbstractNetRequestBuilder, so build returns a raw
     * AbstractNetRequest; being private, it is reached only through requestBuilder.
     */
    private static class GETNetBuilder extends AbstractNetRequestBuilder {

        protected GETNetBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * Delegates to buildGetRequest, so the missing-URL exception applies here too.
         */
        @Override
        public AbstractNetRequest build() {
            GETNetRequest getRequest = buildGetRequest();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return getRequest;
        }

        /**
         * Precondition: mRequestUrl must be set, or an IllegalArgumentException is thrown before
         * any request object exists; the URL is not checked further here.
         */
        public GETNetRequest buildGetRequest() {
            if (mRequestUrl == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringTransformUtils.transformString(""));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw e;
            } else {
                GETNetRequest request = new GETNetRequest(this);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return request;
            }
        }
    }
}
