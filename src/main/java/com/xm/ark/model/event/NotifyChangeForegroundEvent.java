/*
 * Carries only the what code, with no payload.
 */
package com.xm.ark.model.event;

import com.xm.ark.base.common.BaseEvent;

/**
 * EventBus 事件：应用回到前台（1）或退到后台（2）
 */
public class NotifyChangeForegroundEvent extends BaseEvent<Object> {

    public NotifyChangeForegroundEvent(int what) {
        super(what);
    }
}
