/*
 * Forwards auth responses and login results to a replaceable wrapped callback and drops them while
 * none is set; loginCallback is ignored. WeChatService passes one instance to its selector, so
 * swapping the wrapped callback redirects results without rebuilding the selector.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

class WebApplicationCallbackProxy implements IWxCallback {
    /**
     * Null until setIWxCallback is called; both forwarding methods check it on every call.
     */
    private IWxCallback wrappedCallback;

    @Override
    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (wrappedCallback != null) {
            wrappedCallback.onResp(baseResp);
        }
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult authorizeResult) {
        if (wrappedCallback != null) {
            wrappedCallback.onWxLoginAuthorizeResult(authorizeResult);
        }
    }

    public void setIWxCallback(IWxCallback iWxCallback) {
        this.wrappedCallback = iWxCallback;
    }
}
