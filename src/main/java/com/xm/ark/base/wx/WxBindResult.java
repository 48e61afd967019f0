package com.xm.ark.base.wx;

import androidx.annotation.Keep;

import lombok.Data;

/**
 * 微信绑定账号的结果
 */
@Keep
@Data
public class WxBindResult {

    private boolean success;

    private int code;

    private String msg;
}
