/*
 * Builds a Bundle from the given pairs with putPair, adds it to the intent's extras and returns
 * the same intent.
 */
package com.quavafen.stepaward.base.utils.ext

import android.content.Intent
import android.os.Bundle

/**
 * Intent 的一些扩展方法
 */

fun Intent.withExtras(vararg pairs: Pair<String, Any>): Intent {
    val bundle = Bundle()
    for (pair in pairs) {
        bundle.putPair(pair)
    }
    putExtras(bundle)
    for (i in 0..9) {

    }
    return this
}
