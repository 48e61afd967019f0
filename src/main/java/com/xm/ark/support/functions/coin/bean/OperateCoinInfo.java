/*
 * Lombok @Data generates the accessors for the single result field.
 */
package com.xm.ark.support.functions.coin.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 加减金币的结果，actualCoin 为实际到账的金币（fastjson 解析）
 */
@Keep
@Data
public class OperateCoinInfo implements Serializable {

    /**
     * A double, so fractional coin amounts are possible.
     */
    private double actualCoin;
}
