/*
 * A NetRequest whose successful reply is seen by two listeners in a fixed order. The first gets
 * the JSON this request transformed for sending, and the second gets the server's response. The
 * constructor replaces mListener with a dispatcher that does this. createRequest builds a
 * QuavafenJsonObjectGzipRequest whose callbacks forward to mListener and mErrorListener, and it
 * sets a retry policy. StatCacheRequestBuilder collects settings for a wrapped NetRequestBuilder
 * plus the two listeners, which the constructor reads once in build().
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.QuavafenJsonObjectGzipRequest;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public final class StatCacheRequest extends NetRequest {
    /**
     * Written only by transformJson and read only by the success dispatcher; it stays null if a
     * reply arrives before transformJson has run.
     */
    private JSONObject cachedJson;
    /**
     * Gets the server response and runs second.
     */
    private final Response.Listener<JSONObject> secondaryListener;
    /**
     * Gets cachedJson rather than the response and runs first.
     */
    private final Response.Listener<JSONObject> primaryListener;

    /**
     * Keeps a reference to the parent's transformed JSON and returns that same object unchanged,
     * so the first listener sees exactly the object the parent produced.
     */
    @Override
    protected JSONObject transformJson() {
        JSONObject json = super.transformJson();
        cachedJson = json;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        
        return json;
    }

    /**
     * Copies both listeners out of the builder here, so setter calls on the builder after build()
     * do not affect this request.
     */
    protected StatCacheRequest(StatCacheRequestBuilder builder) {
        super(builder.requestBuilder);
        secondaryListener = builder.successListener;
        this.primaryListener = builder.firstListener;

        // Assigned after super() returns, so this dispatcher is what the network callback in
        // createRequest reaches through mListener.
        this.mListener = new Response.Listener<JSONObject>() {
            public void handleResponse(JSONObject response) {
                // Each listener is null-checked on its own, so a request may have either, both or
                // neither. With both, the first sees the sent body before the second sees the
                // reply.
                if (StatCacheRequest.this.primaryListener != null) {
                    StatCacheRequest.this.primaryListener.onResponse(cachedJson);
                }

                if (StatCacheRequest.this.secondaryListener != null) {
                    StatCacheRequest.this.secondaryListener.onResponse(response);
                }
                
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
                
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
    }

    /**
     * Builds the Volley request from mMethod, mRequestUrl, the given body, the separate url
     * argument, the two callbacks below and mSuccessCode. Arguments are passed positionally, so
     * their order must match that constructor.
     */
    @Override
    protected Request<?> createRequest(String url, final JSONObject requestJson) {
        QuavafenJsonObjectGzipRequest jsonRequest = new QuavafenJsonObjectGzipRequest(mMethod, this.mRequestUrl, requestJson, url, new Response.Listener<JSONObject>() {
            
            public void handleResponse(JSONObject response) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(mMethod);
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(mRequestUrl);
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(mRequestData != null ? mRequestData.toString() : "");
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(url);
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(response != null ? response.toString() : "");
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));

                // Sends the reply on to the dispatcher set in the constructor, which splits it
                // between the first and second listeners.
                if (StatCacheRequest.this.mListener != null) {
                    StatCacheRequest.this.mListener.onResponse(response);
                }
                
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(mMethod);
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(mRequestUrl);
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(mRequestData != null ? mRequestData.toString() : "");
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(url);
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));
                sb.append(error != null ? error.getMessage() : "");
                sb.append(StringTransformUtils.transformString(""));
                sb.append(StringTransformUtils.transformString(""));

                // Errors skip both success listeners and go only to mErrorListener, the one held
                // by NetRequest.
                if (StatCacheRequest.this.mErrorListener != null) {
                    StatCacheRequest.this.mErrorListener.onErrorResponse(error);
                }
                
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, this.mSuccessCode);

        // A policy already held by NetRequest wins. Otherwise a default is used so the request is
        // never left without one.
        if (this.mDefaultRetryPolicy != null) {
            jsonRequest.setRetryPolicy(this.mDefaultRetryPolicy);
        } else {
            // Volley's DefaultRetryPolicy arguments are timeout in ms, retry count and backoff
            // multiplier. So 30000, 0, 1.0F means one attempt that fails after 30 s, and the
            // multiplier has no effect because there are no retries.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        }

        StringBuilder sb = new StringBuilder();
        sb.append(StringTransformUtils.transformString(""));
        sb.append(StringTransformUtils.transformString(""));
        sb.append(StringTransformUtils.transformString(""));
        sb.append(StringTransformUtils.transformString(""));
        sb.append(StringTransformUtils.transformString(""));
        sb.append(StringTransformUtils.transformString(""));
        sb.append(mMethod);
        sb.append(StringTransformUtils.transformString(""));
        sb.append(StringTransformUtils.transformString(""));
        sb.append(mRequestUrl);
        if (mRequestArray != null) {
            sb.append(StringTransformUtils.transformString(""));
            sb.append(StringTransformUtils.transformString(""));
            sb.append(mRequestArray.toString());
        } else {
            sb.append(StringTransformUtils.transformString(""));
            sb.append(StringTransformUtils.transformString(""));
            sb.append(mRequestData != null ? mRequestData.toString() : "");
        }

        sb.append(StringTransformUtils.transformString(""));
        sb.append(StringTransformUtils.transformString(""));
        sb.append(url);
        sb.append(StringTransformUtils.transformString(""));
        sb.append(StringTransformUtils.transformString(""));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Returned unsent; sending it is up to the NetRequest code that called createRequest.
        return jsonRequest;
    }

    /**
     * The URL, body, method and error listener go straight into the wrapped NetRequestBuilder. The
     * two success listeners are kept here until the StatCacheRequest constructor reads them.
     */
    public static class StatCacheRequestBuilder {
        private final NetRequest.NetRequestBuilder requestBuilder;
        private Response.Listener<JSONObject> firstListener;
        private Response.Listener<JSONObject> successListener;

        public StatCacheRequestBuilder(Context context) {
            this.requestBuilder = NetRequest.requestBuilder(context);
        }

        /**
         * Package-private, so only code in this package can set the listener that receives the
         * sent body. AbstractStatCacheController's createRequestBuilder is the caller here.
         */
        StatCacheRequestBuilder setFirstListener(Response.Listener<JSONObject> listener) {
            this.firstListener = listener;
            
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Calling it again replaces the earlier listener, because only one is kept.
         */
        public StatCacheRequestBuilder setSuccessListener(Response.Listener<JSONObject> listener) {
            this.successListener = listener;
            
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Stored in the wrapped builder via Url, which the parent request then uses.
         */
        public StatCacheRequestBuilder setUrl(String url) {
            this.requestBuilder.Url(url);
            
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * The body set here is what transformJson later returns and caches for the first listener.
         */
        public StatCacheRequestBuilder setJson(JSONObject json) {
            this.requestBuilder.Json(json);
            
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Takes a Volley Request.Method code, for example 1 for POST.
         */
        public StatCacheRequestBuilder setMethod(int method) {
            this.requestBuilder.Method(method);
            
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Not kept in this builder: it goes to the wrapped builder via Fail, which the parent
         * NetRequest reads.
         */
        public StatCacheRequestBuilder setErrorListener(Response.ErrorListener listener) {
            this.requestBuilder.Fail(listener);
            
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Each call makes a new request but passes the same wrapped NetRequestBuilder, so repeated
         * builds share its URL, body, method and error listener.
         */
        public StatCacheRequest build() {
            StatCacheRequest request = new StatCacheRequest(this);
            
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return request;
        }
    }
}
