package com.quavafen.stepaward.base.utils.ktx

import com.quavafen.stepaward.base.utils.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import unnamed.Callback2
import unnamed.Callback3

/** [Timer.countDown] for callers that pass callbacks: [onTick] per second, then [onFinish]. */
fun countDown(total: Int, onTick: Callback2<Int, Unit>, onFinish: Callback3<Unit>, scope: CoroutineScope): Job =
    Timer.countDown(total, scope, { onTick.invoke(it) }, { onFinish.invoke() })
