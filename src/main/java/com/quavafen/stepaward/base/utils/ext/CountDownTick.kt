/*
 * Passes the given count to onTick once per call and returns without suspending.
 */
package com.quavafen.stepaward.base.utils.ext

import android.os.Build
import unnamed.Callback2

internal suspend fun countDownTick(it: Int, onTick: Callback2<Int, Unit>) {
    onTick.invoke(it)
    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken")
    }
}
