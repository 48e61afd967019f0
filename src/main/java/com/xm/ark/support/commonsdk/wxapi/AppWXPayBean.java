/*
 * Fields match the server's JSON names.
 */
package com.xm.ark.support.commonsdk.wxapi;

import androidx.annotation.Keep;

/**
 * 微信支付参数（服务端下单后返回，fastjson 解析）
 */
@Keep
public class AppWXPayBean {

    public String appid;

    public String partnerId;

    public String prepayId;

    public String nonceStr;

    public String timestamp;

    public String sign;

    public String replacePackage;
}
