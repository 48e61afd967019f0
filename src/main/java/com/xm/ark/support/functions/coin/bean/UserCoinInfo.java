/*
 * Lombok @Data generates getCoin and setCoin.
 */
package com.xm.ark.support.functions.coin.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户的金币信息（fastjson 解析）
 */
@Keep
@Data
public class UserCoinInfo implements Serializable {

    /**
     * Balance as a double, defaulting to 0.
     */
    private double coin;
}
