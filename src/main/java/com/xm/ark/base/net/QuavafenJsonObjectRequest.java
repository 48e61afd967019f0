/*
 * Wraps Volley's JsonObjectRequest so that a server reply is unwrapped by a business status code
 * before it reaches the caller. parseNetworkResponse decompresses the response bytes with
 * FileUtil.getUnZipString and parses them into a JSONObject on the worker thread. deliverResponse
 * then reads a status field and forwards a nested object to the listener when the status equals
 * the configured success code; otherwise it raises a QuavafenServerError carrying the code and
 * message. Outgoing headers come from a JSON string, cleaned of one key in the constructor and
 * sent as a single header value.
 */
package com.xm.ark.base.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扩展StarBaba的JSONObject请求
 */

public class QuavafenJsonObjectRequest extends JsonObjectRequest {

    /**
     * 接口响应状态码
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;
    public static final int STATUS_OVERDUE = -3;
    public static final int STATUS_REGISTER = -4;
    /**
     * JSON text sent as one header value; the constructor fills it, with one key removed when
     * present.
     */
    private String mHeaderStr;
    /**
     * The status value that counts as business success; any other status in a reply becomes a
     * QuavafenServerError.
     */
    private int mSuccessCode = STATUS_SUCCESS;

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                     String headStr, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, headStr, listener, errorListener, STATUS_SUCCESS);
    }

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                     String headStr, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        mHeaderStr = headStr;

        //从Header中移除指定字段
        try {
            // If headStr is not valid JSON, the JSONException is caught and mHeaderStr keeps the
            // raw string as given.
            JSONObject headerJson = new JSONObject(headStr);
            if (headerJson.has(StringTransformUtils.transformString(""))) {
                headerJson.remove(StringTransformUtils.transformString(""));
                // Re-serializes only when the key was present, so the caller's original string,
                // including its key order, is kept when nothing is removed.
                mHeaderStr = headerJson.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSuccessCode = successCode;
    }

    /**
     * Volley框架只是通用的请求处理框架，并不关心服务器返回的业务数据格式
     * 主要是解析服务端返回的JSON串，根据业务约定的规则，将回调结果统一反馈
     */
    @Override
    protected void deliverResponse(JSONObject response) {

        StringTransformUtils.transformString("");
        StringTransformUtils.transformString("");

        try {

            // optInt returns 0 when the field is missing or not numeric, so with the default
            // success code 0 a reply without a status field counts as success.
            int status = response.optInt(StringTransformUtils.transformString(""));
            // On success the listener receives only the nested object; optJSONObject yields null
            // if that field is missing or not an object, and that null is delivered.
            if (status == mSuccessCode) {
                //业务逻辑成功，返回SUCCESS回调
                super.deliverResponse(response.optJSONObject(StringTransformUtils.transformString("")));
            } else {
                //业务逻辑失败，返回ERROR回调
                String errorMsg = response.optString(StringTransformUtils.transformString(""));
                // Any other status goes to the error listener instead; for example, with success
                // code 0 and status -2, the error carries code -2 and the reply's message text.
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
            // Copying the stack trace makes the ParseError point at the original failure rather
            // than at this catch block.
            error.setStackTrace(ide.getStackTrace());
            this.deliverError(error);
        }
    }

    //body

    @Override
    public byte[] getBody() {
        return super.getBody();
    }

    //header

    @Override
    public String getBodyContentType() {
        return StringTransformUtils.transformString("");
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // When a header string exists, only this one header is sent and the parent's headers are
        // not merged in; a null or empty string falls back to the parent.
        if (!TextUtils.isEmpty(mHeaderStr)) {
            Map<String, String> header = new HashMap<>();
            header.put(StringTransformUtils.transformString(""), mHeaderStr);
            return header;
        }
        return super.getHeaders();
    }

    //response

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Every response body is treated as compressed and decompressed before parsing; a
            // failure in either step becomes a ParseError rather than an exception on the network
            // thread.
            String parsed = FileUtil.getUnZipString(response.data);
            return Response.success(
                    new JSONObject(parsed),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }
}
