package com.xm.ark.debug.check;

import android.content.Context;

import com.xm.ark.adcore.ad.loader.AdVersionRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * 一项环境检测：检测结果写入汇总检测器（supportChecker）的检查项，没有汇总检测器时写入自己
 */
public abstract class DebugChecker {

    protected final List<CheckEntry> primaryItems = new ArrayList<>();
    protected final List<CheckEntry> secondaryItems = new ArrayList<>();
    private final DebugChecker supportChecker;

    DebugChecker(DebugChecker supportChecker) {
        this.supportChecker = supportChecker;
    }

    public abstract void performCheck(Context context);

    abstract String getTitle();

    String getSummary() {
        return null;
    }

    /** 是否有必须处理的问题 */
    public boolean hasIssue(Context context) {
        return false;
    }

    private DebugChecker target() {
        return supportChecker != null ? supportChecker : this;
    }

    void addEntry(String key, String value) {
        CheckEntry entry = new CheckEntry();
        entry.key = key;
        entry.value = value;
        target().primaryItems.add(entry);
    }

    /** 组件不存在：只有描述，没有检查结果 */
    void addMissingEntry(String key) {
        addEntry(key, null);
    }

    void addDefaultEntry(String key) {
        CheckEntry entry = new CheckEntry();
        entry.key = key;
        entry.value = getSummary();
        target().secondaryItems.add(entry);
    }

    void addEntryWithMode(String key, int mode, String value) {
        CheckEntry entry = new CheckEntry();
        entry.key = key;
        entry.value = value;
        entry.mode = mode;
        target().secondaryItems.add(entry);
    }

    AdVersionRegistry.VersionTarget findVersion(String fileName) {
        return AdVersionRegistry.loadBuildConfig(fileName);
    }
}
