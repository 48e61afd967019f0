/*
 * Passes a what code to BaseEvent, plus a SignInDoubleBean in the two-argument form; subscribers
 * tell the request stages apart by that code.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.beans.sign.SignInDoubleBean;

/**
 * EventBus 事件：签到翻倍领取（0 请求中，1 成功带结果，2 失败）
 */
public class SignInDataEvent extends BaseEvent<SignInDoubleBean> {

    public SignInDataEvent(int what) {
        super(what);
    }

    public SignInDataEvent(int what, SignInDoubleBean data) {
        super(what, data);
    }
}
