/*
 * isShow is stored as an int flag beside coinCount, and the accessors come from Lombok.
 */
package com.xm.ark.base.beans.sign;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 签到弹窗关闭时是否展示广告，和奖励金币数（fastjson 解析）
 */
@Keep
@Data
public class SignInShowAdBean implements Serializable {

    private int isShow;

    private int coinCount;
}
