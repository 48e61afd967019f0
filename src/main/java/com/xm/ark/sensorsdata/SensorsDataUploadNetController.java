/*
 * Sends analytics payloads as JSON POST requests, built through BaseNetController's request
 * builder, to a URL the base class resolves. Each of the three post methods wraps the caller's
 * data in a fresh envelope object and attaches the same retry policy. Success and failure reach
 * the caller only through the listeners passed in. postEncryptedEvent differs from the other two:
 * it sends the event name, AES-encrypts the message, and falls back to the plain message when
 * encryption or a JSON write fails.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SensorsDataUploadNetController extends BaseNetController {

    private static final String TAG = StringTransformUtils.transformString("");

    public SensorsDataUploadNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Gives the base controller this controller's function name.
        String funName = StringTransformUtils.transformString("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }

    public void postJson(JSONObject msg, final Response.Listener<JSONObject> successLine,
                         final Response.ErrorListener errorLine) {

        // The URL comes from the base class's getHostCommerceNew applied to a transformed path
        // constant.
        String url = getHostCommerceNew(StringTransformUtils.transformString(""));
        JSONObject param = new JSONObject();
        try {
            // The message is nested under a single key rather than sent as the body. A null msg
            // leaves the envelope empty, because org.json's put with a null value removes the key.
            param.put(StringTransformUtils.transformString(""), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONUtils.formatJson(param.toString());

        int MAX_TIMEOUT_MS = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
        int MAX_RETRIES = 3;
        float DEFAULT_BACKOFF_MULT = DefaultRetryPolicy.DEFAULT_BACKOFF_MULT;
        // Volley's DefaultRetryPolicy allows the first attempt plus three retries, and grows the
        // timeout by the multiplier each time. With Volley's defaults of 2500 ms and multiplier 1,
        // the timeouts run 2500, 5000, 10000 and 20000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(MAX_TIMEOUT_MS, MAX_RETRIES, DEFAULT_BACKOFF_MULT);

        // Nothing is returned here; the outcome arrives only at successLine or errorLine.
        requestBuilder()
                .Url(url)
                .Json(param)
                .retryPolicy(retryPolicy)
                .Success(successLine)
                .Fail(errorLine)
                .Method(Request.Method.POST)
                .build().request();
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * 上报事件，数据加密失败时以明文上报
     */
    public void postEncryptedEvent(String eventName, JSONObject msg, final Response.Listener<JSONObject> successLine,
                                   final Response.ErrorListener errorLine) {

        String url = getHostCommerceNew(StringTransformUtils.transformString(""));
        JSONObject param = new JSONObject();
        try {
            param.put(StringTransformUtils.transformString(""), eventName);
            // A null message skips encryption, so only the event name is sent.
            if (msg != null) {
                // The whole message is encrypted as one string, and the true flag written next is
                // set only on this successful path.
                String encrypt = AESUtils.encrypt(msg.toString());
                param.put(StringTransformUtils.transformString(""), encrypt);
                param.put(StringTransformUtils.transformString(""), true);
            }
        } catch (Exception e) {
            // On any failure above, the unencrypted msg is put under its own transformed key, so
            // the event is still sent in plain form.
            e.printStackTrace();
            try {
                param.put(StringTransformUtils.transformString(""), msg);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        // DEBUG模式打印日志
        if (AdSdkFacade.isDebug() && msg != null) {
            // The debug log holds the plain message and event name, never the encrypted string.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringTransformUtils.transformString(""), eventName);
                jsonObject.put(StringTransformUtils.transformString(""), msg);
                JSONUtils.formatJson(jsonObject.toString());
            } catch (Exception e) {
            }
        }

        int MAX_TIMEOUT_MS = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
        int MAX_RETRIES = 3;
        float DEFAULT_BACKOFF_MULT = DefaultRetryPolicy.DEFAULT_BACKOFF_MULT;
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(MAX_TIMEOUT_MS, MAX_RETRIES, DEFAULT_BACKOFF_MULT);

        requestBuilder()
                .Url(url)
                .Json(param)
                .retryPolicy(retryPolicy)
                .Success(successLine)
                .Fail(errorLine)
                .Method(Request.Method.POST)
                .build().request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void postWithFlag(JSONObject msg, final Response.Listener<JSONObject> successLine,
                             final Response.ErrorListener errorLine) {

        String url = getHostCommerceNew(StringTransformUtils.transformString(""));
        JSONObject param = new JSONObject();
        try {
            // Builds the same envelope as postJson, with a true flag written before the message.
            param.put(StringTransformUtils.transformString(""), true);
            param.put(StringTransformUtils.transformString(""), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONUtils.formatJson(param.toString());

        int MAX_TIMEOUT_MS = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
        int MAX_RETRIES = 3;
        float DEFAULT_BACKOFF_MULT = DefaultRetryPolicy.DEFAULT_BACKOFF_MULT;
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(MAX_TIMEOUT_MS, MAX_RETRIES, DEFAULT_BACKOFF_MULT);

        requestBuilder()
                .Url(url)
                .Json(param)
                .retryPolicy(retryPolicy)
                .Success(successLine)
                .Fail(errorLine)
                .Method(Request.Method.POST)
                .build().request();
        for (int i = 0; i < 10; i++) {

        }
    }
}
