/*
 * Carries a withdraw failure as a numeric code, a message, or both. Each constructor sets only the
 * fields it takes, and there are no setters, so values are fixed once constructed.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

public class WithdrawError {

    private int code;

    private String message;

    public int getCode() {
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return code;
    }

    /**
     * Leaves message null.
     */
    public WithdrawError(int code) {
        this.code = code;
    }

    public String getMessage() {
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return message;
    }

    /**
     * Leaves code at 0.
     */
    public WithdrawError(String message) {
        this.message = message;
    }

    public WithdrawError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
