/*
 * Generic EventBus message that pairs an int type with an optional payload of type T.
 */
package com.xm.ark.base.common;

/**
 * EventBus 事件基类：事件类型 what 和携带的数据
 */
public class BaseEvent<T> {

    private int what;

    private T data;

    /**
     * The no-argument form leaves what at 0 and data null, to be filled in by the setters.
     */
    public BaseEvent() {
    }

    public BaseEvent(int what) {
        this(what, null);
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
