/*
 * Sends the same JSON request as its parent but gzip-compresses the serialized body and adds one
 * extra header on top of the parent's headers. Response parsing, status checking and callback
 * delivery are all inherited unchanged.
 */
package com.xm.ark.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Gzip压缩请求体
 */
public class QuavafenJsonObjectGzipRequest extends QuavafenJsonObjectRequest {

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest,
                                         String headStr, Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, headStr, listener, errorListener);
    }

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest,
                                         String headStr, Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, headStr, listener, errorListener, successCode);
    }

    //body

    @Override
    public byte[] getBody() {
        // Compresses whatever body the parent serialized, so any change to the parent's body is
        // compressed here too.
        return FileUtil.getGZIPBytes(super.getBody());
    }

    //header

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Copies the parent's map before adding, because the parent may return Volley's default
        // empty map, which cannot be modified; an entry the parent already set under the same key
        // is replaced.
        Map<String, String> header = new HashMap<>(super.getHeaders());
        header.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        return header;
    }
}
