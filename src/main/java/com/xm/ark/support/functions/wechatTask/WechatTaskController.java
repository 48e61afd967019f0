/*
 * Fetches a WeChat task for a user from the server and, on success, opens the mini program that
 * the response names. getIns hands out one process-wide controller built around the application
 * context. getAndExecWxTask sends the request through WechatTaskNetController. Its success
 * callback signs the common request header JSON, embeds it in the mini program path and passes the
 * result to WechatUtils.launchMiniProgram. Request errors reach an empty handler, so nothing is
 * launched or retried.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatTaskController {
    /**
     * Declared volatile so that the double-checked creation in getIns publishes a fully built
     * instance to other threads.
     */
    private volatile static WechatTaskController instance;

    private final WechatTaskNetController netController;
    /**
     * Holds the application context rather than the caller's context, so the long-lived singleton
     * does not keep an Activity alive.
     */
    private Context appContext;

    public WechatTaskController(Context context) {
        appContext = context.getApplicationContext();
        netController = new WechatTaskNetController(appContext);
    }

    /**
     * The context passed on the first call builds the instance, and later calls ignore their
     * argument. The outer null check skips locking once the instance exists. The inner check stops
     * two racing threads from both constructing one.
     */
    public static WechatTaskController getIns(Context context) {
        if (instance == null) {
            synchronized (WechatTaskController.class) {
                try {
                    if (instance == null) {
                        instance = new WechatTaskController(context);
                    }
                } catch (Throwable e) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    throw e;
                }
            }
        }
        WechatTaskController controller = instance;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return controller;
    }

    /**
     * 获取微信任务并执行
     */
    public void getAndExecWxTask(String userName) {
        netController.requestWxTask(userName, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // This response value becomes the mini program id. A missing key makes optString
                // return an empty string, and launchMiniProgram then returns without launching.
                String nickname = response.optString(StringTransformUtils.transformString(""));
                try {
                    JSONObject headJson = NetSeverUtils.getPheadJson(appContext);
                    // The timestamp must be added before buildSign so that the sign covers it. The
                    // sign is then stored in the same header object, which is serialized below.
                    headJson.put(StringTransformUtils.transformString(""), System.currentTimeMillis());
                    String sign = EncodeUtils.buildSign(headJson);
                    headJson.put(StringTransformUtils.transformString(""), sign);
                    SecureVerifier.SecureVerifyAdHead(headJson);
                    String pheadDataString = headJson.toString();
                    // The path joins a response value, fixed separators, the signed header JSON
                    // and a second response value. Any missing response key contributes an empty
                    // string.
                    String path = response.optString(StringTransformUtils.transformString("")) +
                            StringTransformUtils.transformString("") + pheadDataString + StringTransformUtils.transformString("") +
                            response.optString(StringTransformUtils.transformString(""));
                    WechatUtils.launchMiniProgram(appContext, nickname, path, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
