/*
 * Implements AbstractNetworkClient on top of Volley. execute builds a CommonJsonRequest from an
 * AdRequestInfo, using the mapped method, the filtered URL, the extras as a JSON body and the
 * filtered headers, and adds it to a shared queue. A successful response is parsed with fastjson
 * into a ResponseBean, whose bean type depends on whether one field holds a JSON array, and its
 * data goes to IResponse.onSuccess. Network errors and parse failures pass through ErrorMapper to
 * onFailure.
 */
package unnamed;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.obraren.tool.network.core.AbstractNetworkClient;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.CommonJsonRequest;
import com.obraren.tool.network.volley.ErrorMapper;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolleyNetworkClient extends AbstractNetworkClient {

    /**
     * Static, so the queue is created once when the class loads, from the app context, and is
     * shared by every client instance.
     */
    public static RequestQueue requestQueue = Volley.newRequestQueue(CommonApp.getInstance().getContext());

    private final RequestQueue.RequestFilter requestFilter = request -> true;


    /**
     * Returns this client as the request handle; the response arrives later through the Volley
     * callbacks.
     */
    @Override
    public <T> NetworkRequest execute(AdRequestInfo requestInfo, IResponse<T> result) {
        CommonJsonRequest request = new CommonJsonRequest(
                // 设置请求方法
                toVolleyMethod(requestInfo.getType()),
                //请求地址处理
                filterUrl(requestInfo.getSourceName()),
                mapToJson(requestInfo.getExtras()),
                filterHeaders(requestInfo.getHeaders()),
                response -> handleResponse(result, response),
                error -> handleError(result, error));

        requestQueue.add(request);
        return this;
    }

    // 将请求类型映射为 Volley 的请求方法
    private int toVolleyMethod(int method) {
        // Maps the numeric request types to Volley methods: 2 becomes POST, and any unlisted code,
        // such as 0, falls back to TRACE.
        switch (method) {
            case 1:
                return Request.Method.GET;
            case 2:
                return Request.Method.POST;
            case 3:
                return Request.Method.PUT;
            case 4:
                return Request.Method.DELETE;
            default:
                return Request.Method.TRACE;
        }
    }


    private void handleError(IResponse result, VolleyError error) {
        deliverError(result, error);
    }

    private void handleResponse(IResponse result, JSONObject response) {
        try {
            ParameterizedType type;
            // A list bean type is chosen only when the field exists and its value is a JSONArray;
            // otherwise the single-bean type is used.
            boolean isList = response.has(StringTransformUtils.transformString("SVZMWQ==")) &&
                    response.get(StringTransformUtils.transformString("SVZMWQ==")) instanceof JSONArray;

            if (isList) {
                type = buildListBeanType(result);
            } else {
                type = buildBeanType(result);
            }

            // Any exception during type building or parsing is reported to the caller as a
            // ParseError.
            ResponseBean responseBean = JSON.parseObject(response.toString(), type);
            deliverSuccess(result, responseBean);
        } catch (Exception e) {
            e.printStackTrace();
            deliverError(result, new ParseError());
        }
    }

    private <T> void deliverSuccess(IResponse<T> result, ResponseBean<T> responseBean) {
        // With a null callback, the result is discarded.
        if (result != null) {
            result.onSuccess(responseBean.data);
        }
    }

    private <T> void deliverError(IResponse<T> result, VolleyError error) {
        if (result != null) {
            // ErrorMapper turns the Volley error into a pair whose first and second values become
            // the two onFailure arguments.
            Pair<String, String> mapError = ErrorMapper.mapError(error);
            result.onFailure(mapError.first, mapError.second);
        }
    }


    /**
     * A null map gives an empty JSON object; a key whose put throws is skipped, and the remaining
     * keys are still added.
     */
    private JSONObject mapToJson(HashMap<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        if (map != null) {
            for (String key : map.keySet()) {
                try {
                    jsonObject.put(key, map.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }


}
