/*
 * Looks up key in the activity's intent extras and returns it. If the lookup yields null, it falls
 * back to defaultValue, so the result is never null.
 */
package com.quavafen.stepaward.base.utils.ext

import android.app.Activity
import unnamed.Callback3

class ActivityExKtParams2(
    private val activity: Activity,
    private val key: String,
    private val defaultValue: Callback3<Any>
) : Callback3<Any> {
    override fun invoke(): Any {
        val any = activity.intent?.extras?.get(key)
        var any1 = any.takeIf { it != null }
        if (any1 == null) {
            // The default is computed only here, so any side effects of defaultValue run only when
            // the key is missing.
            any1 = defaultValue.invoke()
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return any1
    }
}
