/*
 * Passes a what code to BaseEvent, plus a SignInShowAdBean in the two-argument form; subscribers
 * tell the request stages apart by that code.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.beans.sign.SignInShowAdBean;

/**
 * EventBus 事件：签到弹窗关闭时是否展示广告（0 请求中，1 成功带结果，2 失败）
 */
public class SignInShowAdEvent extends BaseEvent<SignInShowAdBean> {

    public SignInShowAdEvent(int what) {
        super(what);
    }

    public SignInShowAdEvent(int what, SignInShowAdBean data) {
        super(what, data);
    }
}
