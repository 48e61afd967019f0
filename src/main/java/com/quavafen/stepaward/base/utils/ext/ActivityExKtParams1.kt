/*
 * Returns the value stored under key in the activity's launch intent extras. It returns null when
 * the intent or extras are null or the key is absent.
 */
package com.quavafen.stepaward.base.utils.ext

import android.app.Activity
import android.os.Build
import unnamed.Callback3

class ActivityExKtParams1(
    private val activity: Activity,
    private val key: String
) : Callback3<Any?> {
    override fun invoke(): Any? {
        val any = activity.intent?.extras?.get(key)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        return any.takeIf { it != null }
    }
}
