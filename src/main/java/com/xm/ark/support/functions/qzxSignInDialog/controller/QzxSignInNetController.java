/*
 * Builds a JSON statistics request and adds it to the base class's request queue itself instead of
 * using the request builder. sendStatistics picks one of two fixed URLs by
 * AdSdkFacade.isNetModeAllowed. It then nests the SDK request header, the caller's JSON, the
 * Android id and the index inside a params object and adds two fixed zero fields at the top level.
 * Volley's JsonObjectRequest sends the body as POST because it is not null, and caching is off.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QzxSignInNetController extends BaseNetController {

    private final String tag = getClass().getSimpleName();
    /**
     * Kept so the Android id can be read when each report is sent.
     */
    private Context context;

    protected QzxSignInNetController(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected String getFunName() {
        return StringTransformUtils.transformString("");
    }


    void sendStatistics(String index, JSONObject json,
                        Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) {
        // A JSONException while building the body ends the call silently: nothing is queued and
        // neither listener runs.
        try {
            String url;
            String urlDebug = StringTransformUtils.transformString("");
            String urlProduct = StringTransformUtils.transformString("");
            // True selects the product URL; false selects the debug URL.
            if (AdSdkFacade.isNetModeAllowed()) {
                url = urlProduct;
            } else {
                url = urlDebug;
            }
            JSONObject mJsonObject = new JSONObject();
            JSONObject params = new JSONObject();
            params.put(StringTransformUtils.transformString(""), AdSdkFacade.buildRequestHeader());
            params.put(StringTransformUtils.transformString(""), json);
            params.put(StringTransformUtils.transformString(""), Machine.getAndroidId(context));
            params.put(StringTransformUtils.transformString(""), index);
            // The outer object has the nested params plus two top-level fields, both fixed at 0.
            mJsonObject.put(StringTransformUtils.transformString(""), params);
            mJsonObject.put(StringTransformUtils.transformString(""), 0);
            mJsonObject.put(StringTransformUtils.transformString(""), 0);
            JsonObjectRequest request = new JsonObjectRequest(url, mJsonObject,
                    listener, errorListener
            );
            // With caching turned off, every report goes to the server instead of being answered
            // from Volley's cache.
            request.setShouldCache(false);
            mRequestQueue.add(request);
        } catch (JSONException e) {
        }
    }

}
