package com.quavafen.stepaward.base.utils.ext

import android.os.Build
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits total down to 0, pausing for delay after each value
internal suspend fun FlowCollector<Int>.countDownEmit(total: Int, delay: Long) {
    for (j in total downTo 0) {
        emit(j)
        delay(delay)
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java")
    }
}
