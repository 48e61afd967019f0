/*
 * Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.xm.ark.support.functions.coin.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 金币配置（configNo 为配置编号）（fastjson 解析）
 */
@Keep
@Data
public class CoinConfig implements Serializable {

    /**
     * Read through the generated getConfigNo.
     */
    private String configNo;
}
