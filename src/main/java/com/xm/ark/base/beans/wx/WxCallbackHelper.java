/*
 * Turns one WeChat response into a WxLoginResult for the callback.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 把微信的回应转给回调：授权（SendAuth）的结果另由授权流程送达，其它回应按结果码转成一次授权结果
 */
public class WxCallbackHelper {

    public static void dispatchResp(IWxCallback callback, BaseResp resp) {
        // Other response types, e.g. one with errCode 0, yield a result whose isSuccess is true,
        // with ids and tokens left unset.
        if (callback == null || resp == null || resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            return;
        }
        WxLoginResult result = new WxLoginResult();
        result.setResultCode(resp.errCode);
        result.setErrMsg(resp.errStr);
        callback.onWxLoginAuthorizeResult(result);
    }
}
