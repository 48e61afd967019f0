package com.xm.ark.base.wx;

import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

/**
 * 宿主提供的微信登录回调，可取得当前的微信用户信息
 */
public interface IWxLoginCallback {

    WxUserLoginResult getWxUserInfo();

    /** 发起微信登录，结果交给 listener */
    void startWxLogin(IWxCallback listener);
}
