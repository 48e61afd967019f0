package com.quavafen.charge.module.networkDataUsage;

/** Told by {@link unnamed.DataUsageMonitor} that the data used has been counted again. */
public interface DataUsageListener {
    default void onUsageChanged() {
    }
}
