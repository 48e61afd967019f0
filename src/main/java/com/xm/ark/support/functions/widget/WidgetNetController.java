/*
 * Requests widget data from the server as a GET through BaseNetController's request builder,
 * passing the result to the caller's Volley listeners.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {

    private final String className = getClass().getSimpleName();

    WidgetNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringTransformUtils.transformString("");
    }

    /**
     * Sends an empty JSON object to the path-based URL from getUrl. If building or sending throws,
     * the stack trace is printed and neither listener is called.
     */
    void requestData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringTransformUtils.transformString(""));
        JSONObject jsonObject = new JSONObject();
        try {
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
