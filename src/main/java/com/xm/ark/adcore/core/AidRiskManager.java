/*
 * Prepares a device risk-control identifier and binds it to the logged-in user, only when the
 * scene params enable aid risk management. prepareAid initialises RiskControlEngine with an
 * IDParams that supplies the current oaid, and on success calls requestAidRisk, which asks the
 * engine for a UUID. The engine's callback records the result in the shared fields aid, aidCode
 * and aidMessage, tells the listener from the params, and then calls bindUuid. bindUuid sends the
 * aid to IUserService and caches it on success, so the same aid is not bound twice.
 */
package com.xm.ark.adcore.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sdk.engine.AIDCallBack;
import com.sdk.engine.AIDParams;
import com.sdk.engine.IDParams;
import com.sdk.engine.RiskControlEngine;
import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

import unnamed.UuidCallback;

/**
 * <p>
 *  aid风控管理器，根据支持的配置决定是否初始化
 * </p>
 *
 */
final class AidRiskManager {


    private static final String tag = StringTransformUtils.decode("");
    private static final String aidPrefKey = StringTransformUtils.decode("");
    /**
     * Set to the message from the last UUID callback; bindUuid reads it, so it stays null until
     * the engine answers.
     */
    private String aid;
    /**
     * aidCode and aidMessage hold the last values passed to the listener and are used only to
     * suppress repeat notifications.
     */
    private int aidCode;
    private String aidMessage;

    private int initRiskControl(Context context) {
        // The oaid is read from AdSdkFacade each time the engine asks, not copied once at init.
        IDParams identifiers = new IDParams() {
            @Override
            public String getOaid() {
                return AdSdkFacade.getDeviceIds().getOaid();
            }
        };
        AIDParams params = new AIDParams();
        params.setIDParams(identifiers);
        // The engine's status code is returned unchanged; prepareAid treats 0 as success.
        return RiskControlEngine.init(context, params);
    }

    /**
     * Binding is needed only when the aid is non-empty, a user service with WeChat user info
     * exists, and the aid differs from the cached value.
     */
    private boolean needsUuidBinding(@Nullable  String aid) {
        if (TextUtils.isEmpty(aid)) {
            StringTransformUtils.decode("");
            return false;
        }
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService == null || userService.getWxUserInfo() == null) {
            StringTransformUtils.decode("");
            return false;
        }
        String cachedAid = MmkvHelper.getMmkv(StringTransformUtils.decode("")).getString(aidPrefKey, null);
        // Once bindUuid caches an aid, later calls with the same aid return false, so the server
        // is not contacted again.
        if (TextUtils.equals(cachedAid, aid)) {
            StringTransformUtils.decode("");
            return false;
        }
        return true;
    }


    /**
     * Returns the engine's immediate status code; the UUID itself arrives later through onFinish.
     */
    private int fetchUuid(@Nullable  final SceneAdParams params) {
        int code =  RiskControlEngine.getUUID(new AIDCallBack() {
            @Override
            public void onFinish(String message, int code) {
                UuidCallback callback = null;
                if (params != null) {
                    callback = params.getAidListener();
                }
                if (callback != null) {
                    // The listener is called when nothing non-empty was reported yet or the
                    // message or code changed. For example, a first callback (1, "x") notifies; a
                    // second (1, "x") is skipped; (2, "x") notifies again.
                    if (TextUtils.isEmpty(aidMessage) || !TextUtils.equals(aidMessage, message) || aidCode != code) {
                        aidCode = code;
                        aidMessage = message;
                        callback.onIdentified(code, message);
                    }
                }
                // The message is stored whether or not a listener exists, and before bindUuid,
                // which reads this field.
                aid = message;

                bindUuid();

                if (LogUtils.isLogEnable()) {
                    String state = StringTransformUtils.decode(code == 2 ? "" : code == 1 ? "" : "");
                    StringTransformUtils.decode("");
                    String str = StringTransformUtils.decode("") + message + StringTransformUtils.decode("") + state;
                }
            }
        });
        return code;
    }

    void prepareAid(Context context, SceneAdParams params) {
        if (context == null) {
            return;
        }
        if (params == null || !params.isEnableAidRiskManagement()) {
            StringTransformUtils.decode("");
            return;
        }
        // The engine must be initialised before the UUID request.
        int code = initRiskControl(context);
        if (code == 0) {
            StringTransformUtils.decode("");
            requestAidRisk(params);
        } else {
            StringTransformUtils.decode("");
        }
    }

    void bindUuid() {
        if (!needsUuidBinding(aid)) {
            return;
        }

        StringTransformUtils.decode("");
        // The current aid is captured in a final local, so the value cached on success matches the
        // one sent, even if aid changes meanwhile.
        final String uuid = aid;
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService == null) {
            return;
        }
        userService.bindUuidFormAid(uuid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Caching the uuid makes needsUuidBinding reject it next time. On error nothing is
                // cached, so a later call retries.
                MmkvHelper.getMmkv(StringTransformUtils.decode(""))
                        .putString(StringTransformUtils.decode(""), uuid);
                StringTransformUtils.decode("");
                String str = StringTransformUtils.decode("") + uuid;

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringTransformUtils.decode("");
                String str = StringTransformUtils.decode("")
                        + (error == null ? StringTransformUtils.decode("") : error.getMessage());
            }

        });
    }


    /**
     * 请求风控，结果会回调到用户设置的AIDListener中，同时这个接口也会尝试绑定uuid到组件服务器
     *
     * @param params
     */
    void requestAidRisk(@Nullable SceneAdParams params) {
        // Repeats the enable check because requestAidRisk can be called directly, not only through
        // prepareAid.
        if (params == null || !params.isEnableAidRiskManagement()) {
            StringTransformUtils.decode("");
            return;
        }

        int code = fetchUuid(params);
        if (LogUtils.isLogEnable()) {
            String message = StringTransformUtils.decode("");
            // Only codes 0, 1, -1 and -2 pick a specific log text; any other code keeps the
            // default.
            if (code == 0) {
                message = StringTransformUtils.decode("");
            } else if (code == 1) {
                message = StringTransformUtils.decode("");
            } else if (code == -1) {
                message = StringTransformUtils.decode("");
            } else if (code == -2) {
                message = StringTransformUtils.decode("");
            }
            String str = StringTransformUtils.decode("") + message;
        }
    }
}
