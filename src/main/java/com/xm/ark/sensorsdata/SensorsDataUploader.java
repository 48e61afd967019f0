/*
 * Forwards tracked events and profile updates to a SensorsDataUploadNetController, using a
 * different controller method for each kind, through a single instance created on first use.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdSdkFacade;

import org.json.JSONObject;

class SensorsDataUploader {

    private SensorsDataUploadNetController netController;

    public static SensorsDataUploader getInstance() {
        return SensorsDataUploader.SingletonHolder.INSTANCE;
    }

    /**
     * Both listeners are empty, so responses and errors are discarded and nothing is retried here.
     */
    public void uploadProfile(JSONObject properties) {
        netController.postJson(properties, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * The only upload that passes an event name along with the properties; its results are ignored
     * as well.
     */
    public void uploadEvent(String eventName, JSONObject properties) {
        netController.postEncryptedEvent(eventName, properties, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
    /**
     * Set-once profiles go through postWithFlag instead of postJson.
     */
    public void uploadSetOnce(JSONObject properties) {
        netController.postWithFlag(properties, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * The static block runs once, when the holder class initializes on the first getInstance call;
     * class initialization already serializes that run.
     */
    private static class SingletonHolder {
        private static volatile SensorsDataUploader INSTANCE;
        static {
            if (INSTANCE == null) {
                synchronized (SensorsDataUploader.class) {
                    if (INSTANCE == null) {
                        INSTANCE = new SensorsDataUploader();
                    }
                }
            }
        }
    }

    /**
     * Whatever application AdSdkFacade returns at this moment is used by the controller for the
     * whole life of the instance.
     */
    private SensorsDataUploader() {
        netController = new SensorsDataUploadNetController(AdSdkFacade.getApplication());
    }
}
