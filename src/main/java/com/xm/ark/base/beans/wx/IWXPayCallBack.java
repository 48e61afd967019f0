/*
 * Receives payment success, or a failure with its code and message.
 */
package com.xm.ark.base.beans.wx;

/**
 * 微信支付的回调
 */
public interface IWXPayCallBack {

    void paySuccess();

    void payFail(int code, String msg);
}
