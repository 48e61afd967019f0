/*
 * Wrappers over ARouter. getFragment resolves a route to a Fragment, and navigate packs pairs into
 * a Bundle through putPair and then navigates.
 */
@file:JvmName("RouterKt")

package com.quavafen.stepaward.base.utils.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

fun getFragment(url: String): Fragment? {
    // A null result passes through the cast. A non-Fragment result throws ClassCastException.
    return ARouter.getInstance().build(url).navigation() as Fragment?
}

fun navigate(url: String, vararg params: Pair<String, Any>) {
    val bundle = Bundle()
    for (param in params) {
        // An unsupported value type throws here, before any navigation starts.
        bundle.putPair(param)
    }
    ARouter.getInstance().build(url).with(bundle).navigation()
}
