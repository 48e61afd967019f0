/*
 * EventBus event for user info requests, carrying a stage code in what and an optional result or
 * error payload in data.
 */
package com.xm.ark.base.common.account;

import com.xm.ark.base.common.BaseEvent;

/**
 * 用户信息请求的 EventBus 事件：what 为请求的阶段，data 为结果或错误信息
 */
public class UserEvent extends BaseEvent<Object> {

    public UserEvent(int what) {
        super(what);
    }

    public UserEvent(int what, Object data) {
        super(what, data);
    }
}
