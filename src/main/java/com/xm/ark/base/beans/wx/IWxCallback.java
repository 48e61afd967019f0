/*
 * Hears the account login result, raw WeChat responses, and authorization results built by
 * WxCallbackHelper.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信登录授权的回调
 */
public interface IWxCallback {

    void loginCallback(WxUserLoginResult wxUserLoginResult);

    void onResp(BaseResp resp);

    void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult);
}
