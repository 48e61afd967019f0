/*
 * Keeps one shared set of enabled category tags. isDisEnable suppresses a tag only when it names a
 * LogConfigE category that was not enabled, and lets any other tag through.
 */
package com.xm.ark.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * 日志开关：{@link LogConfigE} 的类别只有被打开时才输出，其他 tag 不受限制
 */
public class LogManagement {

    private static final LogManagement sInstance = new LogManagement();

    private final Set<String> mEnabledTags = new HashSet<>();

    public static LogManagement getInstance() {
        return sInstance;
    }

    /**
     * Replaces the enabled set instead of adding to it; a null array leaves every category
     * disabled.
     */
    public synchronized void initEnableLog(LogConfigE[] configs) {
        mEnabledTags.clear();
        if (configs != null) {
            for (LogConfigE config : configs) {
                mEnabledTags.add(config.getValue());
            }
        }
    }

    /**
     * Scans every category by value. For example, "PUSH" before any initEnableLog returns true,
     * while a tag such as "MyTag" or null returns false.
     */
    public synchronized boolean isDisEnable(String tag) {
        for (LogConfigE config : LogConfigE.values()) {
            if (config.getValue().equals(tag)) {
                return !mEnabledTags.contains(tag);
            }
        }
        return false;
    }
}
