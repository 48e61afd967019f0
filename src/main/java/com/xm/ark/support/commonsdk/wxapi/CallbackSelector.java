/*
 * The owner's lists are stored by reference, not copied. Clearing them here therefore empties the
 * owner's registrations.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 按授权来源（from）选出微信回调：1 为登录，2 为网页，其它交给网页应用的代理。
 * 登录和网页的回调在授权结果回来后清空，每次授权登记一次。
 */
class CallbackSelector {

    private final List<IWxCallback> webCallbacks;
    private final List<IWxCallback> loginCallbacks;
    private final IWxCallback webApplicationCallback;

    CallbackSelector(List<IWxCallback> webCallbacks, List<IWxCallback> loginCallbacks, IWxCallback webApplicationCallback) {
        this.webCallbacks = webCallbacks;
        this.loginCallbacks = loginCallbacks;
        this.webApplicationCallback = webApplicationCallback;
    }

    /**
     * Each call builds a fresh wrapper over the same shared list. Any from other than 1 or 2 gets
     * the single proxy callback, which may be null.
     */
    IWxCallback select(int from) {
        if (from == 1) {
            return new ListCallback(loginCallbacks);
        }
        if (from == 2) {
            return new ListCallback(webCallbacks);
        }
        return webApplicationCallback;
    }

    /**
     * Fans one callback out to every registered one.
     */
    private static class ListCallback implements IWxCallback {

        private final List<IWxCallback> callbacks;

        ListCallback(List<IWxCallback> callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void loginCallback(WxUserLoginResult wxUserLoginResult) {
            // Iterating a copy lets a callback add or remove registrations during dispatch without
            // a ConcurrentModificationException.
            for (IWxCallback callback : new ArrayList<>(callbacks)) {
                callback.loginCallback(wxUserLoginResult);
            }
        }

        @Override
        public void onResp(BaseResp baseResp) {
            for (IWxCallback callback : new ArrayList<>(callbacks)) {
                callback.onResp(baseResp);
            }
        }

        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult result) {
            // Snapshot, then clear before dispatch: callbacks registered during dispatch survive
            // for the next authorization, and each current one fires once. loginCallback and
            // onResp do not clear.
            List<IWxCallback> current = new ArrayList<>(callbacks);
            callbacks.clear();
            for (IWxCallback callback : current) {
                callback.onWxLoginAuthorizeResult(result);
            }
        }
    }
}
