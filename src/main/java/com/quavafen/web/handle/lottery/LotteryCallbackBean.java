/*
 * Holds a result code, error message and signature, set through setters; left unset, the code is 0
 * and the strings null.
 */
package com.quavafen.web.handle.lottery;

/**
 * 抽奖结果回传给网页的内容：结果码、错误信息与签名
 */
public class LotteryCallbackBean {
    private int code;
    private String error_message;
    private String signE;

    public void setCode(int code) {
        this.code = code;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setSignE(String signE) {
        this.signE = signE;
    }
}
