package com.quavafen.stepaward.base.utils

import android.content.Context
import com.zensaza.traffic.networkDataUsage.floatwindow.FloatWindowManager

/** The traffic dashboard's tools: clearing the app's cache and showing the floating traffic window. */
object AuditModeHandler {
    fun cleanCache(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    fun showFloatWindow(context: Context) {
        FloatWindowManager.show(context)
    }
}
