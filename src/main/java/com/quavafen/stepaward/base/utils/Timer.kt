package com.quavafen.stepaward.base.utils

import com.blankj.utilcode.util.TimeUtils
import com.quavafen.stepaward.base.utils.ext.countDownEmit
import com.quavafen.stepaward.base.utils.ext.countDownFinish
import com.quavafen.stepaward.base.utils.ext.countDownTick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/** Interval checks and a per-second countdown. */
class Timer {

    /** Whether [interval] ms have passed since [last] (a time in ms). */
    fun isDue(last: Long, interval: Long): Boolean = !isWithinInterval(last, TimeUtils.getNowMills(), interval)

    companion object {
        @JvmStatic
        val instance: Timer by lazy { Timer() }

        /** Whether [now] is less than [interval] ms after [last]. */
        @JvmStatic
        fun isWithinInterval(last: Long, now: Long, interval: Long): Boolean = now - last < interval

        /**
         * Counts from [total] down to 0 in [scope], one step a second: [onTick] gets each value,
         * [onFinish] runs when the count ends. Cancelling the job stops it.
         */
        @JvmStatic
        fun countDown(total: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit): Job =
            flow { countDownEmit(total, 1000L) }
                .onEach { countDownTick(it) { value -> onTick(value) } }
                .onCompletion { if (it == null) countDownFinish { onFinish() } }
                .launchIn(scope)
    }
}
