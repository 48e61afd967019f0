package com.xm.ark.base.services.function.common;

import androidx.annotation.Keep;

import com.android.volley.VolleyError;
import com.xm.ark.base.net.QuavafenServerError;

/**
 * 功能接口的通用结果：状态码和说明
 */
@Keep
public class CommonResp {

    private final int code;

    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 把网络错误转成结果：服务端的业务错误带回它的状态码，其余为 -1
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof QuavafenServerError) {
            return new CommonResp(((QuavafenServerError) error).getErrorCode(), error.getMessage());
        }
        return new CommonResp(-1, error != null ? error.getMessage() : null);
    }
}
