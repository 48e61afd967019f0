/*
 * ZjtxSignInDialogController.postDouble posts it with code 0 before the request, 1 with the parsed
 * bean on success, and 2 on error.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.beans.sign.SignInDoubleBean;

/**
 * EventBus 事件：赚金提现签到翻倍领取（0 请求中，1 成功带结果，2 失败）
 */
public class ZjtxSignInDataEvent extends BaseEvent<SignInDoubleBean> {

    public ZjtxSignInDataEvent(int what) {
        super(what);
    }

    public ZjtxSignInDataEvent(int what, SignInDoubleBean data) {
        super(what, data);
    }
}
