/*
 * Carries only the Alipay user id, with its accessors generated by Lombok.
 */
package com.xm.ark.base.beans.ali;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 支付宝授权登录的结果
 */
@Keep
@Data
public class AliLoginResult implements Serializable {

    private String aliUserId;
}
