/*
 * User account service. It reads the WeChat login result and whether WeChat or Alipay info is
 * bound, logs in and binds WeChat through Volley listeners, saves Alipay info, updates the cdid
 * and uuid binding, keeps user attribution times, and adds the first coins tied to a SceneAdPath.
 */
package com.xm.ark.base.services;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.WxBindResult;

import org.json.JSONObject;

/**
 * 用户账号服务：登录、微信/支付宝绑定和用户归因信息
 */
public interface IUserService extends IModuleService {

    WxUserLoginResult getWxUserInfo();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    /**
     * The result arrives only through the listeners: a WxUserLoginResult on success, a Volley
     * error otherwise.
     */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void bindWeChatInfoToAccount(WxUserLoginResult wxUserLoginResult, Response.Listener<WxBindResult> listener);

    void saveAliInfoToAccount(String aliUserId);

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void bindUuidFormAid(String uuid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    long getUserAttributionTime();

    void saveUserSecondAttributionTime(long time);

    void addJddFirstCoin(SceneAdPath sceneAdPath);
}
