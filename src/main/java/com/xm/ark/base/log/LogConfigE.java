/*
 * Log categories that can be switched on one by one; each uses its constant name as its tag.
 */
package com.xm.ark.base.log;

/**
 * 可按类别开关的日志：值为日志的 tag
 */
public enum LogConfigE {
    AD_CACHE_NOTIFY,
    AD_LOAD,
    AD_LOADER_INTERCEPT,
    AD_SOURCE,
    AD_STATIST_LOG,
    AD_STAT_UPLOAD_TAG,
    BEHAVIOR,
    HIGH_ECPM,
    INNER_SENSORS_DATA,
    NET_REQUEST,
    PLUGIN,
    PUSH,
    RECORD_AD_SHOW_COUNT,
    USER_TAG,
    WIND_CONTROL;

    public String getValue() {
        return name();
    }

    public String getDesc() {
        // Readable label. For example, AD_LOAD becomes "ad load".
        return name().toLowerCase().replace('_', ' ');
    }
}
