/*
 * Looks up key in the fragment's arguments. If that yields null, it falls back to defaultValue, so
 * the result is never null.
 */
package com.quavafen.stepaward.base.utils.ext

import androidx.fragment.app.Fragment
import unnamed.Callback3

class FragmentExKtParams2(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Callback3<Any>
) : Callback3<Any> {
    override fun invoke(): Any {
        val any1 = fragment.arguments?.get(key)
        val any = any1.takeIf { it != null }
        // The Elvis operator keeps the default lazy, so defaultValue runs only on a missing key or
        // missing arguments.
        val result = any ?: defaultValue.invoke()
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return result
    }
}
