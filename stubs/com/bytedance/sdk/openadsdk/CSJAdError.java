// Stand-in for the Pangle (CSJ, com.bytedance.sdk.openadsdk) ad SDK, which is an ad service and can't be had:
// the error a splash request answers with.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {

    private final int code;
    private final String msg;

    CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
