/*
 * Sends a sign-in statistics report and announces its progress on the default EventBus.
 * requestQzxStatistics posts WheelEvent(1) and then passes the index and payload to
 * QzxSignInNetController. When the request finishes, success posts WheelEvent(3, null) and a
 * network error posts WheelEvent(2), so subscribers see 1 before 3 or 2.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.WheelEvent;
import com.obraren.step_obraren.StringTransformUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QzxSignInDialogController {

    private static volatile QzxSignInDialogController instance;
    private Context appContext;
    private QzxSignInNetController netController;

    private static String signInPath = StringTransformUtils.transformString("");

    /**
     * Only the application context is kept, so the singleton does not hold on to the caller's
     * activity.
     */
    private QzxSignInDialogController(Context context) {
        this.appContext = context.getApplicationContext();
        netController = new QzxSignInNetController(context.getApplicationContext());
    }

    public static QzxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (QzxSignInDialogController.class) {
                if (instance == null) {
                    instance = new QzxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public void requestQzxStatistics(String index, JSONObject json) {
        // Posted before the request is queued, so subscribers hear of the start even when no
        // result event follows.
        EventBus.getDefault().post(new WheelEvent(1));
        netController.sendStatistics(index, json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                EventBus.getDefault().post(new WheelEvent(3, null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(2));
            }
        });
    }
}
