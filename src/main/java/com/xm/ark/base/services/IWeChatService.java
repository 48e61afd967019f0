package com.xm.ark.base.services;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 微信服务：授权登录和支付
 */
public interface IWeChatService extends IModuleService {

    void callWxLoginAuthorize(Context context, int from, IWxCallback iWxCallback);

    void notifyOnResp(int from, BaseResp resp);

    void notifyResult(int from, WxLoginResult wxLoginResult);

    void pay(Context context, String payParamsJson, IWXPayCallBack payCallBack);

    void setWebWxLoginCallback(IWxCallback callback);
}
