/*
 * Holds the account service's login result, with Lombok accessors, and is kept from renaming so
 * that parsing by field name still matches.
 */
package com.xm.ark.base.beans.wx;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 账号服务返回的登录结果（fastjson 解析）
 */
@Keep
@Data
public class WxUserLoginResult implements Serializable {

    /**
     * Only code is public, so callers may read it directly as well as through getCode.
     */
    public int code;

    private String userId;

    private String accessToken;

    private long ctime;

    private long currentTimeStamp;

    private String currentCity;

    private String currentIp;

    private String headImgUrl;

    private int sex;

    private String weixinName;

    private String weixinOpenId;

    private String weixinUnionId;

    private String aliUserId;

    /**
     * Boolean flags get is-prefixed Lombok getters, e.g. isBindAliFlag.
     */
    private boolean bindAliFlag;

    private boolean bindWeixinFlag;

    private boolean nature;

    private int mustangUserNum;
}
