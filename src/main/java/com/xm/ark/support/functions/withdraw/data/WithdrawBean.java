/*
 * Holds one withdraw calculation result: the amount that can be withdrawn in yuan, a message on
 * whether withdrawing is allowed, and the coins still remaining. The accessors only store and
 * return fields, and nothing is validated or derived. Because the class is Serializable, every
 * field must stay a serializable type.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 提现实体类
 */

public class WithdrawBean implements Serializable {

    /**
     * 可提现的金额(单位：元)
     */
    private BigDecimal extractableMoney;

    /**
     * 计算是否可提现的提示信息
     */
    private String msg;

    /**
     * 剩余多少金币可提现
     */
    private int remainderCoin;

    /**
     * Returns null until setExtractableMoney has been called, since the field has no initial
     * value. BigDecimal keeps a yuan amount such as 0.30 exact rather than as a binary
     * approximation.
     */
    public BigDecimal getExtractableMoney() {
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return extractableMoney;
    }

    public String getMsg() {
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return msg;
    }

    /**
     * Defaults to 0 when never set.
     */
    public int getRemainderCoin() {
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return remainderCoin;
    }

    /**
     * Stores the reference as given; scale, sign and null are not checked, so whatever the caller
     * passes is what getExtractableMoney returns.
     */
    public void setExtractableMoney(BigDecimal extractableMoney) {
        this.extractableMoney = extractableMoney;
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setRemainderCoin(int remainderCoin) {
        this.remainderCoin = remainderCoin;
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }
}
