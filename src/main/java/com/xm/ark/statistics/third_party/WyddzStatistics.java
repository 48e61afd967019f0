/*
 * Posts one statistics event as JSON through the shared Volley queue, to the test or official
 * endpoint returned by getUrl. execUpload nests the request header, an id made by joining the
 * product id and the Android ID, the caller's bodyParams and the event type into dataJson.
 * dataJson is then placed in an outer object with two fields set to zero.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class WyddzStatistics extends BaseThirdPartyStatistics {

    private static final String TEST_URL = StringTransformUtils.transformString("");

    private static final String OFFICIAL_URL = StringTransformUtils.transformString("");

    @Override
    public void execUpload(Context context, String type, JSONObject bodyParams) {
        // Fetched before the try block, so a failure in getService is not swallowed like the
        // others.
        IModuleSceneAdService service = getService();
        try {
            JSONObject jsonParams = new JSONObject();
            JSONObject dataJson = new JSONObject();
            JSONObject headJson = service.getRequestHeader();

            dataJson.put(StringTransformUtils.transformString(""), headJson);
            dataJson.put(StringTransformUtils.transformString(""), service.getPrdId() + StringTransformUtils.transformString("") + Machine.getAndroidId(context));
            // Writes into the caller's bodyParams, which therefore keeps these fields after the
            // call.
            bodyParams.put(StringTransformUtils.transformString(""), true);
            // Only a non-null header contributes the extra bodyParams field; a null header is
            // still stored in dataJson.
            if (null != headJson) {
                bodyParams.put(StringTransformUtils.transformString(""), headJson.optString(StringTransformUtils.transformString("")));
            }

            dataJson.put(StringTransformUtils.transformString(""), bodyParams);
            dataJson.put(StringTransformUtils.transformString(""), type);

            jsonParams.put(StringTransformUtils.transformString(""), dataJson);
            jsonParams.put(StringTransformUtils.transformString(""), 0);
            jsonParams.put(StringTransformUtils.transformString(""), 0);

            RequestQueue queue = NetWorker.getRequestQueue(context);
            // No listeners are attached, so the response and any error are ignored.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, getUrl(), jsonParams, null, null);
            queue.add(jsonObjectRequest);
        } catch (Exception ignore) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns TEST_URL when the service is in test mode, otherwise OFFICIAL_URL; both are computed
     * once when the class loads.
     */
    public String getUrl() {
        String url;
        IModuleSceneAdService service = getService();
        if (service.isTest()) {
            url = TEST_URL;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            url = OFFICIAL_URL;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        return url;
    }
}
