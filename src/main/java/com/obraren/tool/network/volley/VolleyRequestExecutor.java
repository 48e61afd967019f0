/*
 * Runs requests on one Volley queue owned by this executor. Each request is built from an
 * AdRequestInfo: its type picks the HTTP method, its source name is the URL, and its extras are
 * wrapped under one key as the JSON body. Successful replies are parsed with fastjson into a
 * ResponseBean whose generic type comes from the callback. Errors pass through ErrorMapper, and
 * the callback receives either onSuccess with the bean's data or onFailure.
 */
package com.obraren.tool.network.volley;

import android.app.Application;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.core.AbstractNetworkClient;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdRequestInfo;
import unnamed.NetworkRequest;

public class VolleyRequestExecutor extends AbstractNetworkClient {
    private final RequestQueue requestQueue;

    public VolleyRequestExecutor(Application application) {
        // The queue is built once per executor from the Application context and receives every
        // request this executor sends.
        requestQueue = Volley.newRequestQueue(application);
    }

    /**
     * 对执行中进行过滤
     */
    private final RequestQueue.RequestFilter requestFilter = request -> {
        return true;
    };

    @Override
    public <T> NetworkRequest execute(AdRequestInfo info, IResponse<T> response) {
        // Arguments are evaluated left to right. Both callbacks capture the caller's IResponse, so
        // the result goes to the caller that started this request.
        CommonJsonRequest commonJsonRequest = new CommonJsonRequest(mapMethod(info.getType()), filterUrl(info.getSourceName()), buildJsonBody(info.getExtras()), filterHeaders(info.getHeaders()), (jsonObject) -> {
            parseResponse(response, jsonObject);
        }, (volleyError) -> {
            onError(response, volleyError);
        });
        requestQueue.add(commonJsonRequest);
        // Returns the executor itself as the NetworkRequest handle, so every call through this
        // instance gets the same object.
        return this;
    }

    private <T> void deliverError(IResponse<T> response, VolleyError volleyError) {
        if (response != null) {
            Pair<String, String> pair = ErrorMapper.mapError(volleyError);
            response.onFailure(pair.first, pair.second);
        }
    }

    private void onError(IResponse response, VolleyError volleyError) {
        deliverError(response, volleyError);
    }

    private void parseResponse(IResponse response, JSONObject object) {
        try {
            ParameterizedType type;
            // Uses the same key string as the body wrapper in buildJsonBody. has() is checked
            // first, and && short-circuits, so get() never runs on a missing key.
            boolean isList = object.has(StringTransformUtils.transformString("SVZMWQ=="))
                    && object.get(StringTransformUtils.transformString("SVZMWQ==")) != null
                    && object.get(StringTransformUtils.transformString("SVZMWQ==")) instanceof JSONArray;

            if (isList) {
                type = buildListBeanType(response);
            } else {
                type = buildBeanType(response);
            }

            // fastjson builds the bean from the generic type chosen above, so the data field takes
            // the element type the callback declared.
            ResponseBean responseBean = JSON.parseObject(object.toString(), type);
            deliverSuccess(response, responseBean);
        } catch (JSONException e) {
            e.printStackTrace();
            VolleyError error = new ParseError();
            deliverError(response, error);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            VolleyError error = new ParseError();
            deliverError(response, error);
        }
    }

    /**
     * Copies the extras into a JSON object and nests it under one fixed key. A null map still
     * yields the wrapper holding an empty object.
     */
    private JSONObject buildJsonBody(HashMap<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        if (map != null) {
            for (String k : map.keySet()) {
                try {
                    jsonObject.put(k, map.get(k));
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put(StringTransformUtils.transformString("SVZMWQ=="), jsonObject);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 1 to 4 map to GET, POST, PUT and DELETE. Any other value, e.g. 0, becomes TRACE.
     */
    private int mapMethod(int type) {
        switch (type) {
            case 1:
                return Request.Method.GET;
            case 2:
                return Request.Method.POST;
            case 3:
                return Request.Method.PUT;
            case 4:
                return Request.Method.DELETE;
        }
        return Request.Method.TRACE;
    }

    private <T> void deliverSuccess(IResponse<T> response, ResponseBean<T> responseBean) {
        if (response != null) {
            // Only the bean's data field reaches the callback; the rest of the reply is dropped
            // here.
            response.onSuccess(responseBean.data);
        }
    }
}
