/*
 * Volley JSON request that adds shared parameters to every call and checks the reply body before
 * it reaches the success listener. Headers are built on demand from base parameters merged with
 * the caller's headers, then sent as one serialized JSON value. A reply whose boolean flag field
 * is absent or false becomes a CommonServerError and goes to the error listener.
 */
package com.obraren.tool.network.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.NetworkParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonJsonRequest extends JsonObjectRequest {

    private final HashMap<String, String> headers;

    private String url;

    private JSONObject body;

    public CommonJsonRequest(int method, String url, JSONObject jsonRequest, HashMap<String, String> headers,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.headers = headers;
        this.url = url;
        this.body = jsonRequest;

        applyRetryPolicy();
    }

    private void applyRetryPolicy() {
        // A 10-second timeout, zero retries and a zero backoff multiplier, so each request is
        // attempted once.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0));
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void deliverError(VolleyError error) {
        // The base call forwards the error to the registered error listener.
        super.deliverError(error);
        String.format(StringTransformUtils.transformString(""), url, headers, error.toString());
        StringTransformUtils.transformString("");
    }

    /**
     * @return 请求头，这里主要是添加公用参数
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Base parameters are rebuilt on every header lookup. A null result aborts the request
        // with AuthFailureError.
        JSONObject jsonObject = NetworkParams.buildBaseParams(Utils.getApp());
        if (jsonObject == null) {
            // Volley hands the error to the error listener on the main thread
            throw new AuthFailureError(StringTransformUtils.transformString(""));
        }
        if (headers != null) {
            for (String k : headers.keySet()) {
                try {
                    // JSONObject.put replaces existing keys, so a caller header overrides a base
                    // parameter with the same name. A rejected entry is logged and skipped.
                    jsonObject.put(k, headers.get(k));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        HashMap<String, String> map = new HashMap<String, String>();
        String json = jsonObject.toString();
        StringTransformUtils.transformString("");
        String print = StringTransformUtils.transformString("") + json;
        // The whole merged JSON goes out as the value of a single header, not as one header per
        // entry.
        map.put(StringTransformUtils.transformString(""), json);
        return map;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        StringTransformUtils.transformString("");
        String print = StringTransformUtils.transformString("") + url;
        if (body != null) {
            StringTransformUtils.transformString("");
            print = StringTransformUtils.transformString("") + body.toString();
        }
        StringTransformUtils.transformString("");
        print = StringTransformUtils.transformString("") + response.toString();
        // optBoolean returns false for a missing field, so a reply without the flag takes the
        // error path.
        if (response.optBoolean(StringTransformUtils.transformString(""))) {
            super.deliverResponse(response);
        } else {
            int code = response.optInt(StringTransformUtils.transformString(""));
            int errorCode = response.optInt(StringTransformUtils.transformString(""));
            String msg = response.optString(StringTransformUtils.transformString(""));
            CommonServerError error = new CommonServerError(response.toString());
            error.setCode(code);
            // optInt returns 0 when the field is missing. For example, code 401 with no error code
            // field gives errorCode 401.
            error.setErrorCode(errorCode != 0 ? errorCode : code);
            error.setToastMsg(msg);
            // Routing through deliverError means the error listener, not the success listener,
            // receives server-reported failures.
            deliverError(error);
        }
    }

}
