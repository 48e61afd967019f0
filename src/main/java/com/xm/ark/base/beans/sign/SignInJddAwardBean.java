/*
 * Has the same single coinCount shape as SignInDoubleBean, but is a separate type.
 */
package com.xm.ark.base.beans.sign;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 签到弹窗请求返回的奖励金币数（fastjson 解析）
 */
@Keep
@Data
public class SignInJddAwardBean implements Serializable {

    private int coinCount;
}
