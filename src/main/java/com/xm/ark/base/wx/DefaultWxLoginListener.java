package com.xm.ark.base.wx;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxCallbackHelper;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.web.CompletionHandlerWrapper;

/**
 * 网页发起的微信登录：把登录结果以 JSON 交回网页的回调
 */
public class DefaultWxLoginListener implements IWxCallback {

    private final CompletionHandlerWrapper handler;

    public DefaultWxLoginListener(CompletionHandlerWrapper handler) {
        this.handler = handler;
    }

    @Override
    public void loginCallback(WxUserLoginResult wxUserLoginResult) {
        handler.complete(JSON.toJSONString(wxUserLoginResult));
    }

    @Override
    public void onResp(BaseResp resp) {
        WxCallbackHelper.dispatchResp(this, resp);
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
        handler.complete(JSON.toJSONString(wxLoginResult));
    }
}
