/*
 * Reports events in two ways: report hands the key and payload to ReportNetController, which
 * passes them to StatCacheManager, while submitEvent sends an immediate request and announces its
 * progress on the default EventBus. One shared instance exists, created with the context passed to
 * the first getInstance call.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.step_obraren.StringTransformUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventMessage;

public class ReportController {

    public static final String reportKey = StringTransformUtils.decode("");

    private ReportNetController netController;

    private static volatile ReportController instance;

    private Context appContext;

    public static ReportController getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportController.class) {
                if (instance == null) {
                    instance = new ReportController(context);
                }
            }
        }
        return instance;
    }

    private ReportController(Context context) {
        appContext = context.getApplicationContext();
        // The network controller receives the context passed in, not the application context
        // stored in appContext.
        netController = new ReportNetController(context);
    }

    public void report(String eventKey, JSONObject jsonObject) {
        netController.reportEvent(eventKey, jsonObject);
    }

    public void submitEvent(String eventName) {
        // EventMessage 1 is posted before the request, 2 on a successful response and 3 on a
        // Volley error; if building the JSON throws, only 1 is posted.
        EventBus.getDefault().post(new EventMessage(1));
        try {
            JSONObject jsonObject = new JSONObject();
            // The event name is the only field in the object; sendRequest nests it one level
            // deeper before posting.
            jsonObject.put(StringTransformUtils.decode(""), eventName);
            netController.sendRequest(jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    EventBus.getDefault().post(new EventMessage(2));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    EventBus.getDefault().post(new EventMessage(3));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
