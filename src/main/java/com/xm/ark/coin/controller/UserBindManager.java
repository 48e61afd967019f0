/*
 * Keeps the current user's login and bind result in memory and runs the related requests through a
 * BindNetController. fetchLoginResult answers from the cached result, or else sends one
 * fetchBindStatus request; callers that arrive while it is pending are queued, and onLoginSuccess
 * or onLoginError notifies and then clears all of them. Each parsed reply refreshes the bind
 * flags, and the ctime and lastTime values are stored in MMKV and read back in the constructor.
 * postUserValue and postUserData need a cached result first. Both bind methods replace the cached
 * result with the server's reply.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserBindManager {

    /**
     * Callers waiting on the pending login request. When both lists are empty, no request is in
     * flight. Copy-on-write lists let callbacks iterate while new callers are added.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;
    /**
     * Null until a login or bind reply is parsed. Once it is set, fetchLoginResult skips the
     * network.
     */
    private WxUserLoginResult loginResult;
    private boolean bindWeixin;
    private final BindNetController bindNet;

    private long ctime;
    /**
     * Set only through setCacheTime. getCacheTime prefers it over ctime.
     */
    private long lastTime;

    private boolean bindAli;

    public UserBindManager(Context context) {
        bindNet = new BindNetController(context);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();
        MMKV mmkv = MMKVUtils.mmkvWithID(StringTransformUtils.transformString(""));
        // MMKV returns 0 for a missing key, and getCacheTime treats 0 as unset.
        ctime = mmkv.decodeLong(StringTransformUtils.transformString("")
        );
        lastTime = mmkv.decodeLong(StringTransformUtils.transformString(""));
    }

    /**
     * Used only by bindWeixinByIds. It can set bindWeixin to true but never clears it, leaves
     * bindAli alone and notifies no listeners.
     */
    private void parseLoginResult(JSONObject jsonObject) {
        final String TAG = StringTransformUtils.transformString("");
        String message = StringTransformUtils.transformString("") + jsonObject;
        loginResult = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);
        setCtime(loginResult.getCtime());

        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixin = true;

        }

    }

    private static final String mmkvId = StringTransformUtils.transformString("");
    private static final String ctimeKey = StringTransformUtils.transformString("");
    private static final String cacheTimeKey = StringTransformUtils.transformString("");

    private void setCtime(long ctime) {
        // A reply without a ctime does not overwrite the stored value, so a stored 5 stays 5 when
        // 0 arrives.
        if (ctime == 0) {
            return;
        }

        this.ctime = ctime;
        MMKVUtils.mmkvWithID(mmkvId).encode(ctimeKey, this.ctime);
    }

    private void onLoginSuccess(JSONObject jsonObject) {
        loginResult = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);
        if (loginResult != null) {
            // Success is reported to DeviceActivateManager only when the reply parsed to a result.
            DeviceActivateManager.getInstance().onLoginResult(true);

            // Both flags are copied as-is, so they can go back to false here, unlike in the bind
            // paths.
            bindWeixin = loginResult.isBindWeixinFlag();
            bindAli = loginResult.isBindAliFlag();
            TimeCompat.updateCurrentTime(loginResult.getCurrentTimeStamp());
            setCtime(loginResult.getCtime());
        }

        // Waiting listeners are called even when parsing gave a null result.
        for (Response.Listener<WxUserLoginResult> listener : successListeners) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
        }

        // Clearing both lists marks that no request is in flight. A later call with no cached
        // result then starts a new request.
        successListeners.clear();
        errorListeners.clear();
    }

    /**
     * loginResult is left as it was. The waiting listeners are told of the failure and cleared so
     * the next call can retry.
     */
    private void onLoginError(VolleyError volleyError) {
        DeviceActivateManager.getInstance().onLoginResult(false);

        for (Response.ErrorListener errorListener : errorListeners) {
            if (errorListener != null) {
                errorListener.onErrorResponse(volleyError);
            }
        }

        successListeners.clear();
        errorListeners.clear();
    }

    /**
     * 尝试获取用户登录结果
     * <p>
     * 对用户登录结果进行了缓存，默认情况下，未失败前都不会重复请求
     * <p>
     * 如果本地已有登录结果，则直接回调，跳过登录请求
     */
    public void fetchLoginResult(
            Response.Listener<WxUserLoginResult> listener,
            Response.ErrorListener errorListener
    ) {
        // On a cache hit, errorListener is never used, and a null listener means the call does
        // nothing.
        if (loginResult != null) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
            return;
        }

        // 添加缓存
        // 当登录失败后需要允许继续请求的逻辑
        if (successListeners.isEmpty() && errorListeners.isEmpty()) {
            if (listener != null) {
                successListeners.add(listener);
            }
            if (errorListener != null) {
                errorListeners.add(errorListener);
            }

            bindNet.fetchBindStatus(
                    response -> onLoginSuccess(response),
                    error -> onLoginError(error)
            );
        } else {
            // A request is already pending, so these listeners only join the queue that its reply
            // will notify.
            if (listener != null) {
                successListeners.add(listener);
            }
            if (errorListener != null) {
                errorListeners.add(errorListener);
            }
            final String TAG = StringTransformUtils.transformString("");
        }
    }

    public void postUserValue(
            final String keyValue,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener
    ) {
        // errorListener must be non-null here, because it is called without a check.
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringTransformUtils.transformString("")));
            return;
        }

        final Map<String, String> map = new HashMap<>();
        // The value is wrapped as a one-entry map, so postKeyValues sends an array with one
        // object.
        map.put(StringTransformUtils.transformString(""), keyValue);
        bindNet.postKeyValues(map, listener, errorListener);
    }

    public void postUserData(
            String keyValueString,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener
    ) {
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringTransformUtils.transformString("")));
            return;
        }

        // Same flow as postUserValue; only the map key differs.
        final Map<String, String> map = new HashMap<>();
        map.put(StringTransformUtils.transformString(""), keyValueString);
        bindNet.postKeyValues(map, listener, errorListener);
    }

    /**
     * 进行微信绑定
     */
    public void bindWeixinWithResult(
            WxLoginResult wxLoginResult,
            Response.Listener<WxUserLoginResult> listener,
            Response.ErrorListener errorListener
    ) {
        if (wxLoginResult == null) {
            if (errorListener != null) {
                // No request is sent when there is no login result to bind.
                errorListener.onErrorResponse(new VolleyError(StringTransformUtils.transformString("")));
            }
            return;
        }

        final WxLoginResult.UserInfo userInfo = wxLoginResult.getUserInfo();
        // Missing user info sends empty strings for the nickname and image URL.
        final String nickName = userInfo != null ? userInfo.getNickName() : "";
        final String imageUrl = userInfo != null ? userInfo.getIconUrl() : "";

        bindNet.bindWx(imageUrl, nickName, wxLoginResult.getOpenId(), wxLoginResult.getUnionId(), response -> {
            onBindWeixinSuccess(listener, response);
        }, error -> {
            final String TAG = StringTransformUtils.transformString("");
            String message = StringTransformUtils.transformString("") + error.getMessage();
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        });
    }

    /**
     * Returns ctime alone, whereas getCacheTime prefers lastTime.
     */
    public long getCtime2() {
        return ctime;
    }

    /**
     * 当前用户是否绑定微信信息
     */
    public boolean isBindWeixin() {
        return bindWeixin;
    }

    /**
     * 获取登录结果
     * <p>
     * 如需刷新请调用刷新方法
     */
    public WxUserLoginResult getLoginResult() {
        return loginResult;
    }

    /**
     * 支付宝是否绑定
     */
    public boolean isBindAli() {
        return bindAli;
    }

    /**
     * 获取已登录用户信息
     */
    public void fetchUserInfo(
            Response.Listener<WxUserLoginResult> listener,
            Response.ErrorListener errorListener
    ) {
        // The parsed reply goes to the listener only; the cached loginResult and flags are not
        // updated.
        bindNet.fetchLoginInfo(response -> {
            if (listener != null) {
                listener.onResponse(JSON.parseObject(response.toString(), WxUserLoginResult.class));
            }
        }, error -> {
            if (errorListener != null) {
                final String TAG = StringTransformUtils.transformString("");

                String message = StringTransformUtils.transformString("") + error.getMessage();
                errorListener.onErrorResponse(error);
            }
        });
    }

    public long getCacheTime() {
        // With lastTime 0 and ctime 42 this returns 42; with lastTime 7 it returns 7.
        if (lastTime > 0) {
            return lastTime;
        }
        return ctime;
    }

    public void onAliBound(String aliUserId) {
        // The change is local only and no request is sent. It is ignored when the id is empty or
        // there is no cached result to change.
        if (TextUtils.isEmpty(aliUserId) || loginResult == null) {
            return;
        }

        loginResult.setAliUserId(aliUserId);
        loginResult.setBindAliFlag(true);
        bindAli = true;
    }

    private void onBindWeixinSuccess(Response.Listener listener, JSONObject response) {
        final String TAG = StringTransformUtils.transformString("");
        String message = StringTransformUtils.transformString("") + response;
        // Replaces the cached result. bindWeixin is only ever raised here, and bindAli is not
        // touched.
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        setCtime(loginResult.getCtime());

        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixin = true;
        }

        if (listener != null) {
            listener.onResponse(loginResult);
        }
    }

    public void setCacheTime(long cacheTime) {
        // Zero is ignored, as in setCtime, so the stored value is kept.
        if (cacheTime == 0) {
            return;
        }
        this.lastTime = cacheTime;
        MMKVUtils.mmkvWithID(mmkvId).encode(cacheTimeKey, this.lastTime);
    }


    public void bindWeixinByIds(String imageUrl, String nickName, String openId, String unionId) {
        // Already bound means no request is sent and nothing is called back.
        if (bindWeixin) {
            String TAG = StringTransformUtils.transformString("");
            String message = StringTransformUtils.transformString("");
            return;
        }

        // The reply goes through parseLoginResult; errors are dropped without a callback.
        bindNet.bindWx(imageUrl, nickName, openId, unionId, response -> {
            parseLoginResult(response);
        }, error -> {
            final String TAG = StringTransformUtils.transformString("");
            String message = StringTransformUtils.transformString("") + error.getMessage();
        });
    }
}
