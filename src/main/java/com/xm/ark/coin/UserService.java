package com.xm.ark.coin;

import android.app.Application;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.coin.controller.UserBindManager;
import com.xm.ark.coin.controller.UserInfoManager;

import org.json.JSONObject;

/**
 * 用户账号服务：登录结果与微信/支付宝绑定由 {@link UserBindManager} 维护，金币奖励由 {@link UserInfoManager} 请求
 */
@Keep
public class UserService extends BaseModuleService implements IUserService {

    private UserBindManager userBindManager;

    @Override
    public void init(Application application) {
        super.init(application);
        userBindManager = new UserBindManager(application);
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return userBindManager.getLoginResult();
    }

    @Override
    public boolean hasBindWxInfo() {
        return userBindManager.isBindWeixin();
    }

    @Override
    public boolean hasBindAliInfo() {
        return userBindManager.isBindAli();
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        userBindManager.fetchLoginResult(listener, errorListener);
    }

    @Override
    public void bindWeChatInfoToAccount(WxUserLoginResult wxUserLoginResult, Response.Listener<WxBindResult> listener) {
        WxLoginResult wxLoginResult = null;
        if (wxUserLoginResult != null) {
            wxLoginResult = new WxLoginResult();
            WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
            userInfo.setIconUrl(wxUserLoginResult.getHeadImgUrl());
            userInfo.setNickName(wxUserLoginResult.getWeixinName());
            wxLoginResult.setUserInfo(userInfo);
            wxLoginResult.setOpenId(wxUserLoginResult.getWeixinOpenId());
            wxLoginResult.setUnionId(wxUserLoginResult.getWeixinUnionId());
        }
        userBindManager.bindWeixinWithResult(wxLoginResult, result -> {
            WxBindResult bindResult = new WxBindResult();
            bindResult.setSuccess(result != null && result.isBindWeixinFlag());
            bindResult.setCode(bindResult.isSuccess() ? 0 : -1);
            if (listener != null) {
                listener.onResponse(bindResult);
            }
        }, error -> {
            WxBindResult bindResult = new WxBindResult();
            bindResult.setSuccess(false);
            bindResult.setCode(-1);
            bindResult.setMsg(error.getMessage());
            if (listener != null) {
                listener.onResponse(bindResult);
            }
        });
    }

    @Override
    public void saveAliInfoToAccount(String aliUserId) {
        userBindManager.onAliBound(aliUserId);
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        userBindManager.postUserValue(cdid, listener, errorListener);
    }

    @Override
    public void bindUuidFormAid(String uuid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        userBindManager.postUserData(uuid, listener, errorListener);
    }

    /**
     * 用户归因时间：有二次归因时取二次归因时间，否则取用户创建时间
     */
    @Override
    public long getUserAttributionTime() {
        return userBindManager.getCacheTime();
    }

    @Override
    public void saveUserSecondAttributionTime(long time) {
        userBindManager.setCacheTime(time);
    }

    @Override
    public void addJddFirstCoin(SceneAdPath sceneAdPath) {
        UserInfoManager.getInstance(mApplication).requestSceneAward(sceneAdPath);
    }
}
