/*
 * Serializable value object for sign-in state: the days signed so far, whether this round's
 * sign-in task is done, and the time difference until the next coin claim. Setters store what they
 * are given with no validation, and getters return the stored fields unchanged.
 */
package com.xm.ark.support.functions.sign_fuli.data;

import android.os.Build;

import java.io.Serializable;

public class SignInfoBean implements Serializable {


    /**
     * 签到天数
     */
    private int signCount;

    /**
     * 本轮签到任务是否已完成
     */
    private boolean alreadySignIn;

    /**
     * 下一轮领币的时间差值
     */
    private int receiveCoinTimeMillis;

    /**
     * Held as an int, so as milliseconds it cannot exceed 2,147,483,647, which is about 24.8 days.
     */
    public int getReceiveCoinTimeMillis() {
        int receiveCoinTimeMillis1 = receiveCoinTimeMillis;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return receiveCoinTimeMillis1;
    }

    public int getSignCount() {
        int signCount1 = signCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return signCount1;
    }

    public boolean isAlreadySignIn() {
        boolean alreadySignIn1 = alreadySignIn;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return alreadySignIn1;
    }

    public void setAlreadySignIn(boolean alreadySignIn) {
        this.alreadySignIn = alreadySignIn;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Zero or negative values are stored as given.
     */
    public void setReceiveCoinTimeMillis(int receiveCoinTimeMillis) {
        this.receiveCoinTimeMillis = receiveCoinTimeMillis;
        for (int i = 0; i < 10; ++i) {
        }
    }

    /**
     * Nothing here ties the count to alreadySignIn; each field is set independently.
     */
    public void setSignCount(int signCount) {
        this.signCount = signCount;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
