/*
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app, not served by Maven Central), a
 * sign-in service. There is no Alipay here to sign in with: every request answers as the SDK does
 * when the user does not sign in, a result whose status is not success (6001, cancelled by the user).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "user cancelled");
        return result;
    }
}
