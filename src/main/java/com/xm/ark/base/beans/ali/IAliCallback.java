/*
 * Receives the login result on success and a message on failure.
 */
package com.xm.ark.base.beans.ali;

/**
 * 支付宝授权登录的回调
 */
public interface IAliCallback {

    void onLoginSuccessful(AliLoginResult result);

    void onLoginFailure(String msg);
}
