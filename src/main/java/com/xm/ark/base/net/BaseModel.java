/*
 * Gson-parsed response model with a success flag and a business status code; both default to false
 * and 0 when the fields are missing.
 */
package com.xm.ark.base.net;

import androidx.annotation.Keep;

/**
 * Gson 解析的接口返回模型：是否成功和业务状态码
 */
@Keep
public class BaseModel {

    private boolean success;

    private int code;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
