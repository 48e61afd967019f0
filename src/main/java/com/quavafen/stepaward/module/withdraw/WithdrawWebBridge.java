/*
 * Declares the calls that the withdrawal web page makes into the native container: opening pages,
 * reading the user token, submitting a withdrawal, refreshing the balance and logging in.
 */
package com.quavafen.stepaward.module.withdraw;

import com.xm.ark.base.common.IBaseWebViewContainer;

/**
 * js与android提现网页交互
 */

public interface WithdrawWebBridge extends IBaseWebViewContainer {

    void openPage(String url);

    /**
     * 获取用户Token
     *
     * @return 用户Token
     */
    String getUserToken();

    /**
     * h5提现通知原生调用
     */
    void submitWithdraw(float amount, String bindWechat, long reload);

    /**
     * H5刷新余额
     */
    void refreshBalance();

    void login();
}
