/*
 * Carries a business-level failure through Volley's error path, holding an error code and a
 * message that are set after construction, plus a separate status field. The request classes fill
 * the code and message when a reply's status differs from their success code.
 */
package com.xm.ark.base.net;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * 公司业务流程错误的封装
 */

public class QuavafenServerError extends VolleyError {

    private int mErrorCode;
    private String mMessage;

    /**
     * Kept apart from mErrorCode; the request classes shown set only the error code, so this stays
     * 0 unless set elsewhere.
     */
    private int mStatus;

    public QuavafenServerError() {
    }

    public QuavafenServerError(NetworkResponse response) {
        super(response);
    }

    public QuavafenServerError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public QuavafenServerError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public QuavafenServerError(Throwable cause) {
        super(cause);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    @Override
    public String getMessage() {
        // Returns only the value given to setMessage, not a message passed to a constructor, so an
        // error built from a string but never given setMessage returns null here.
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }
}
