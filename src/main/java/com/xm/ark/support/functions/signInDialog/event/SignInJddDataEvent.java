/*
 * Passes a what code to BaseEvent, plus a SignInJddAwardBean in the two-argument form; subscribers
 * branch on that code to tell a reward from none.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;

/**
 * EventBus 事件：签到三次的聚宝盆奖励（2 领到奖励，3 没有奖励或失败）
 */
public class SignInJddDataEvent extends BaseEvent<SignInJddAwardBean> {

    public SignInJddDataEvent(int what) {
        super(what);
    }

    public SignInJddDataEvent(int what, SignInJddAwardBean data) {
        super(what, data);
    }
}
