package com.quavafen.stepaward.base.utils

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.quavafen.stepaward.base.utils.ext.isRestricted

/** The running application, for code that has no context of its own. */
class CommonApp private constructor(val context: Application) {

    /** Whether ads are held back for this user (see [isRestricted]). */
    fun isAdRestricted(): Boolean = isRestricted

    companion object {
        @JvmStatic
        val instance: CommonApp by lazy { CommonApp(Utils.getApp()) }

        @JvmStatic
        fun get(): CommonApp = instance
    }
}
