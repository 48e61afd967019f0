/*
 * Tells plain events apart from user-property writes.
 */
package com.xm.ark.sensorsdata;

/**
 * 神策事件的类型：事件，或用户属性的设置
 */
public enum EventType {
    TRACK,
    PROFILE_SET,
    PROFILE_SET_ONCE;

    public boolean isTrack() {
        return this == TRACK;
    }

    /**
     * Both profile kinds count, whether set or set-once.
     */
    public boolean isProfile() {
        return this == PROFILE_SET || this == PROFILE_SET_ONCE;
    }
}
