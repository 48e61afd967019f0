/*
 * Reports whether percent is contained in PercentRange.create(1, 100), and makes no other check.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import unnamed.PercentRange

object PercentRoller {
    fun isWithinPercent(percent: Int): Boolean {
        val within = PercentRange.create(1, 100).contains(percent)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return within
    }
}
