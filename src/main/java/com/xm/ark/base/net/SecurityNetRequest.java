/*
 * Builds encrypted JSON requests: the request JSON is encrypted with EncodeUtils.encryptAlt before
 * sending, and the raw reply text is decrypted with EncodeUtils.decrypt on the worker thread. A
 * builder from requestBuilder fills the shared fields of AbstractNetRequest. createRequest then
 * wraps the caller's listeners and creates the inner SecurityJsonObjectRequest with the method,
 * URL, header string and success code. The inner request parses the decrypted text and checks a
 * status field against the success code. It passes a nested field on as a string, which its own
 * listener turns into a JSONObject before the outer listener reaches the caller.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求串加密的网络请求
 *
 */
public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    /**
     * mSuccessCode is assigned after super(builder), so any success code set during base
     * construction is replaced by 0.
     */
    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        //默认app server业务成功的返回值
        mSuccessCode = 0;
    }

    /**
     * Requests from this builder go to the RequestQueue that NetWorker supplies for the context;
     * build throws unless a URL has been set.
     */
    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        return new SecurityBuilder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    protected Request<?> createRequest(String headerStr, JSONObject body) {

        // Outer success callback; when no caller listener was set, the parsed response is dropped
        // without notice.
        Response.Listener<JSONObject> listener = response -> {
            if (LogUtils.isLogEnable()) {
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
            }
            if (mListener != null) {
                mListener.onResponse(response);
            }
        };

        // Outer error callback; it receives network errors, ParseErrors and QuavafenServerErrors
        // alike, and drops them when no caller error listener was set.
        Response.ErrorListener listener1 = error -> {
            if (LogUtils.isLogEnable()) {
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
            }
            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }
        };

        // body must be non-null because the inner constructor calls toString on it;
        // SecurityBuilder.build replaces a null mRequestData with an empty JSONObject.
        Request<String> request = new SecurityJsonObjectRequest(mMethod, mRequestUrl, body, headerStr,
                listener, listener1, mSuccessCode);

        //默认30秒超时，重试1次
        if (mDefaultRetryPolicy != null) {
            // A policy supplied by the caller replaces the default entirely.
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Volley's DefaultRetryPolicy adds timeout times multiplier on each retry, so the
            // first attempt waits 30000 ms and the single retry waits 30000 + 30000 × 1.0 = 60000
            // ms.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    30 * 1000,
                    1,
                    1.0f));
        }

        if (LogUtils.isLogEnable()) {
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            if (mRequestArray != null) {
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");

            } else {
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
            }
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
        }

        return request;
    }

    /**
     * Volley request whose body is the encrypted JSON string and whose parsed type is String; the
     * raw JsonRequest type is why the listener lambda and deliverResponse(Object) receive Object
     * and cast it.
     */
    private static class SecurityJsonObjectRequest extends JsonRequest {

        private String mHeaderStr;
        private int mSuccessCode = 0;

        public static final int STATUS_SUCCESS = 0;

        public SecurityJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int status) {
            // Encryption happens here, at construction, so the body is fixed before the request is
            // queued. A JSONException while turning the delivered string into a JSONObject is
            // reported through errorListener, which therefore must be non-null.
            super(method, url, EncodeUtils.encryptAlt(jsonRequest.toString()), s -> {
                if (listener != null) {
                    try {
                        listener.onResponse(new JSONObject((String) s));
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
            }, errorListener);
            if (LogUtils.isLogEnable()) {
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
            }
            // Stored before the header cleanup so the success code is set even when the header
            // string fails to parse.
            mSuccessCode = status;
            mHeaderStr = headerStr;

            //从Header中移除指定字段
            try {
                // Invalid header JSON leaves mHeaderStr as the raw string, and the exception is
                // swallowed without logging.
                JSONObject headerJson = new JSONObject(headerStr);
                if (headerJson.has(StringTransformUtils.transformString(""))) {
                    headerJson.remove(StringTransformUtils.transformString(""));
                    mHeaderStr = headerJson.toString();
                }
            } catch (JSONException e) {
            }
        }

        /**
         * Volley calls the raw-typed deliverResponse(Object); the cast routes the value to the
         * String overload below, which performs the status check.
         */
        @Override
        protected void deliverResponse(Object o) {
            deliverResponse((String) o);
        }

        @Override
        public String getBodyContentType() {
            return StringTransformUtils.transformString("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty header string becomes the only header sent; otherwise the parent's
            // headers are used.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> header = new HashMap<>();
                header.put(StringTransformUtils.transformString(""), mHeaderStr);
                return header;
            }
            return super.getHeaders();
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                // new String(bytes) uses the platform default charset and ignores any charset in
                // the response headers; the whole body is treated as cipher text, and any
                // exception during decryption becomes a ParseError.
                String datastr = new String(response.data);
                return Response.success(
                        EncodeUtils.decrypt(datastr),
                        HttpHeaderParser.parseCacheHeaders(response));

            } catch (Exception je) {
                return Response.error(new ParseError(je));
            }

        }

        /**
         * Volley框架只是通用的请求处理框架，并不关心服务器返回的业务数据格式
         * 主要是解析服务端返回的JSON串，根据业务约定的规则，将回调结果统一反馈
         */
        protected void deliverResponse(String response) {

            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");

            try {

                // The decrypted text must be a JSON object; anything else is caught below and
                // delivered as a ParseError.
                JSONObject res = new JSONObject(response);

                // optInt gives 0 for a missing or non-numeric field, which matches the default
                // success code 0.
                int status = res.optInt(StringTransformUtils.transformString(""));
                // On success the nested field goes on as a string via optString, which is empty
                // when the field is missing; the constructor's listener then fails to parse that
                // and reports a VolleyError.
                if (status == mSuccessCode) {

                    super.deliverResponse(res.optString(StringTransformUtils.transformString("")));
                } else {

                    //业务逻辑失败，返回ERROR回调
                    String errorMsg = res.optString(StringTransformUtils.transformString(""));
                    // For example, with success code 0 and status -3, the error listener receives
                    // a QuavafenServerError with code -3 and the reply's message text.
                    QuavafenServerError error = new QuavafenServerError();
                    error.setErrorCode(status);
                    error.setMessage(errorMsg);
                    this.deliverError(error);
                }

            } catch (Exception ide) {

                if (LogUtils.isLogEnable()) {
                    ide.printStackTrace();
                }

                //JSON串解析错误，返回ERROR回调
                ParseError error = new ParseError(ide);
                // Copying the stack trace makes the ParseError point at the original failure
                // rather than at this catch block.
                error.setStackTrace(ide.getStackTrace());
                this.deliverError(error);
            }
        }
    }

    /**
     * Builder returned by requestBuilder; build fills in a missing body and rejects a missing URL
     * before creating the request.
     */
    private static class SecurityBuilder extends AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> {

        protected SecurityBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public SecurityNetRequest build() {

            // An absent body becomes an empty JSON object, so the inner request always has
            // something to serialize and encrypt.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            // Only the URL is checked as required; without it build throws before any request is
            // created.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringTransformUtils.transformString(""));
            }

            return new SecurityNetRequest(this);
        }
    }
}
