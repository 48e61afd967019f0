/*
 * Holds a WeChat authorization outcome: a result code and message, the account's ids and tokens,
 * and a nested profile, all with Lombok accessors.
 */
package com.xm.ark.base.beans.wx;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 微信授权登录的结果
 */
@Keep
@Data
public class WxLoginResult implements Serializable {

    private int resultCode;

    private String errMsg;

    private String openId;

    private String unionId;

    private String accessToken;

    private String refreshToken;

    private String scope;

    private int expireIn;

    /**
     * Because this field is a boolean, Lombok names its getter isHasBindBefore.
     */
    private boolean hasBindBefore;

    private UserInfo userInfo;

    /** 授权成功：结果码为 0 */
    public boolean isSuccess() {
        return resultCode == 0;
    }

    /**
     * 微信用户资料
     */
    @Keep
    @Data
    public static class UserInfo implements Serializable {

        private String nickName;

        private int sex;

        private String iconUrl;

        private String province;

        private String city;

        private String country;

        private String language;
    }
}
