/*
 * Builds and sends Volley JSON requests whose header is a signed JSON string. A caller gets a
 * NetRequestBuilder from requestBuilder(), which already holds the shared queue from NetWorker.
 * The caller sets the URL, method, body, listeners and retry policy, then calls build() and either
 * request() or requestOpen(). Both send methods build the header with transformHearer and the body
 * with transformJson. They then pass both to createRequest, which wraps the caller's listeners in
 * a QuavafenJsonObjectRequest and adds it to the queue; the two methods differ only in which
 * signing routine is used.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetRequest {
    protected static final String TAG =     StringTransformUtils.transformString("");

    protected Context             mContext;
    @NonNull
    protected String              mRequestUrl;
    /**
     * Never null on an instance made by NetRequestBuilder.build(), which puts an empty JSONObject
     * in its place.
     */
    protected JSONObject          mRequestData;
    /**
     * Used as the body instead of mRequestData only when it is non-null and holds at least one
     * element.
     */
    protected JSONArray           mRequestArray;
    protected DefaultRetryPolicy  mDefaultRetryPolicy;
    protected RequestQueue        mRequestQueue;
    protected Response.Listener<JSONObject>    mListener;
    protected Response.ErrorListener           mErrorListener;
    /**
     * A Volley Request.Method constant; the builder defaults it to POST.
     */
    protected int                 mMethod;
    /**
     * Passed unchanged to QuavafenJsonObjectRequest; the builder defaults it to 0.
     */
    protected int                 mSuccessCode;

    /**
     * Copies each builder field by reference, so the request shares the same JSONObject, JSONArray
     * and listener instances the caller handed to the builder.
     */
    protected NetRequest(NetRequestBuilder builder) {
        this.mRequestData = builder.mRequestData;
        this.mRequestArray = builder.mRequestArray;
        this.mRequestUrl = builder.mRequestUrl;
        this.mListener = builder.mListener;
        this.mErrorListener = builder.mErrorListener;
        this.mContext = builder.mContext;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        this.mRequestQueue = builder.mRequestQueue;
        this.mMethod = builder.mMethod;
        this.mSuccessCode = builder.mSuccessCode;
    }

    /**
     * Entry point for callers: the builder is created with the request queue that NetWorker
     * returns for this context, so callers never supply a queue themselves.
     */
    public static NetRequestBuilder requestBuilder(Context context) {
        NetRequestBuilder requestBuilder = NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return requestBuilder;
    }

    /**
     * Wraps the caller's listeners so each Volley callback is forwarded to the matching listener.
     * It also applies either the builder's retry policy or a default one. The header string and
     * body object are built by the caller of this method, and the method itself has no side effect
     * on the queue.
     */
    protected Request<?> createRequest(String header, JSONObject json) {
        QuavafenJsonObjectRequest request = new QuavafenJsonObjectRequest(
                mMethod,
                mRequestUrl,
                json,
                header,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // the message text is built but not written anywhere
                        String logMessage = StringTransformUtils.transformString("")
                                + StringTransformUtils.transformString("") + mMethod
                                + StringTransformUtils.transformString("") + mRequestUrl
                                + StringTransformUtils.transformString("") + (mRequestData != null ? mRequestData.toString() : "")
                                + StringTransformUtils.transformString("") + header
                                + StringTransformUtils.transformString("") + (response != null ? response.toString() : "")
                                + StringTransformUtils.transformString("");
                        // A request built without Success() still runs, but its response is
                        // dropped here.
                        if (mListener != null) {
                            mListener.onResponse(response);
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // the message text is built but not written anywhere
                        String logMessage = StringTransformUtils.transformString("")
                                + StringTransformUtils.transformString("") + mMethod
                                + StringTransformUtils.transformString("") + mRequestUrl
                                + StringTransformUtils.transformString("") + (mRequestData != null ? mRequestData.toString() : "")
                                + StringTransformUtils.transformString("") + header
                                + StringTransformUtils.transformString("") + (error != null ? error.getMessage() : "")
                                + StringTransformUtils.transformString("");
                        // Without Fail() the error is dropped, so the caller gets no signal at all
                        // for a failed request.
                        if (mErrorListener != null) {
                            mErrorListener.onErrorResponse(error);
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                },
                mSuccessCode
        );

        // Volley's DefaultRetryPolicy(30_000, 1, 1f) allows one retry, and each retry adds timeout
        // times multiplier to the timeout. The first attempt therefore waits 30 000 ms and the
        // retry waits 60 000 ms.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            //设置超时时间为30s
            request.setRetryPolicy(new DefaultRetryPolicy(30_000, 1, 1f));
        }

        // the message text is built but not written anywhere
        String logMessage = StringTransformUtils.transformString("")
                        + StringTransformUtils.transformString("") + mMethod
                        + StringTransformUtils.transformString("") + mRequestUrl
                        + StringTransformUtils.transformString("") + (mRequestArray != null ? mRequestArray.toString()
                            : mRequestData != null ? mRequestData.toString() : "")
                        + StringTransformUtils.transformString("") + header
                        + StringTransformUtils.transformString("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return request;
    }

    /**
     * Uses the regular signature. A JSONException from building the header is only printed. In
     * that case nothing is queued and neither listener is ever called, so the caller cannot tell
     * the request was never sent.
     */
    public final void request() {
        try {
            Request<?> request = createRequest(transformHearer(false), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Same flow as request(), but the header is signed with EncodeUtils.buildOpenSign instead of
     * buildSign.
     */
    public final void requestOpen() {
        try {
            Request<?> request = createRequest(transformHearer(true), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The order of steps matters here. The current time is put into the header object before
     * signing, so it is present in what the signer receives. The signature is added only after it
     * is computed, so it is not part of its own input. SecureVerifier then gets the fully signed
     * object. The JSONExceptions that put() can throw reach the caller.
     */
    protected String transformHearer(boolean isOpen) throws JSONException {
        JSONObject pheadJson = NetSeverUtils.getPheadJson(mContext);
        pheadJson.put(StringTransformUtils.transformString(""), System.currentTimeMillis());
        String sign = isOpen ? EncodeUtils.buildOpenSign(pheadJson) : EncodeUtils.buildSign(pheadJson);
        pheadJson.put(StringTransformUtils.transformString(""), sign);
        SecureVerifier.SecureVerifyAdHead(pheadJson);

        // Serialization happens after SecureVerifyAdHead, so any change it makes to pheadJson ends
        // up in the header string.
        String hearder = pheadJson.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hearder;
    }

    /**
     * Chooses the body source by a simple rule. With JsonArray(new JSONArray()) and Json(obj), the
     * array has length 0, so obj is used. With a one-element array, the array is used and obj is
     * ignored.
     */
    protected JSONObject transformJson() {
        JSONObject jsonObject;
        if (mRequestArray != null && mRequestArray.length() > 0) {
            jsonObject = NetSeverUtils.getParamJsonArray(mRequestArray);
        } else {
            jsonObject = NetSeverUtils.getParamJsonObject(mRequestData);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;
    }

    /**
     * Fluent builder: each setter stores its value and returns this, so calls can be chained in
     * any order before build(). A setter called twice keeps only the last value.
     */
    public static class NetRequestBuilder {
        private Context mContext;
        private int mMethod = Request.Method.POST;
        private String mRequestUrl;
        private int mSuccessCode = 0;
        private JSONObject mRequestData;
        private JSONArray mRequestArray;
        private Response.Listener<JSONObject> mListener;
        private Response.ErrorListener mErrorListener;
        private DefaultRetryPolicy mDefaultRetryPolicy;
        private RequestQueue mRequestQueue;

        private NetRequestBuilder(Context context) {
            this.mContext = context;
        }

        /**
         * Package-private, so callers outside this package go through NetRequest.requestBuilder(),
         * which supplies the queue.
         */
        static NetRequestBuilder createBuilder(Context context, RequestQueue requestQueue) {
            NetRequestBuilder requestBuilder = new NetRequestBuilder(context);
            requestBuilder.mRequestQueue = requestQueue;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return requestBuilder;
        }

        public NetRequestBuilder Url(String url) {
            mRequestUrl = url;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public NetRequestBuilder Method(int method) {
            mMethod = method;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public NetRequestBuilder SuccessCode(int code) {
            mSuccessCode = code;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public NetRequestBuilder Json(JSONObject json) {
            mRequestData = json;
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public NetRequestBuilder JsonArray(JSONArray jsonArray) {
            mRequestArray = jsonArray;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            mListener = listener;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        public NetRequestBuilder Fail(Response.ErrorListener listener) {
            mErrorListener = listener;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public NetRequestBuilder retryPolicy(DefaultRetryPolicy policy) {
            mDefaultRetryPolicy = policy;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Fills in defaults and checks the one required value before creating the request. Only
         * the URL is required; listeners, body and retry policy may all be left unset.
         */
        public NetRequest build() {
            if (mRequestData == null) {
                // This replacement is stored in the builder itself, so later build() calls on the
                // same builder reuse the same object.
                mRequestData = new JSONObject();
            }

            // Only null is rejected; an empty or malformed URL passes this check.
            if (mRequestUrl == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringTransformUtils.transformString(""));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                throw exception;
            }

            NetRequest request = new NetRequest(this);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return request;
        }
    }
}
