/*
 * A Volley error that also carries the server's code, error code and toast text. getMessage shows
 * the toast text in place of the raw message when there is one.
 */
package com.obraren.tool.network.volley;

import com.android.volley.VolleyError;

/**
 * 服务端返回失败标记时的错误，带有服务端的 code、errorCode 和提示语
 */
public class CommonServerError extends VolleyError {
    private int code;
    private int errorCode;
    private String toastMsg;

    public CommonServerError(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    /**
     * 有提示语时返回提示语，否则为原始响应
     */
    @Override
    public String getMessage() {
        // A null or empty toast falls back to the constructor's message, e.g. a toast of "" keeps
        // the raw response.
        return toastMsg != null && !toastMsg.isEmpty() ? toastMsg : super.getMessage();
    }
}
