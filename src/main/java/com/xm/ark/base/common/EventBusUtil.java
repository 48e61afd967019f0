/*
 * Wraps the default EventBus so that registering a subscriber that is already registered, or
 * unregistering one that is not, is skipped instead of being passed on to EventBus.
 */
package com.xm.ark.base.common;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册/注销，重复注册或未注册时的注销不报错
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
