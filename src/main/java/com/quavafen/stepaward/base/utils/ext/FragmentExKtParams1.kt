/*
 * Returns the value under key from the fragment's arguments. It returns null when the arguments
 * are unset or the key is missing.
 */
package com.quavafen.stepaward.base.utils.ext

import androidx.fragment.app.Fragment
import unnamed.Callback3

class FragmentExKtParams1(
    private val fragment: Fragment,
    private val key: String
) : Callback3<Any?> {
    override fun invoke(): Any? {
        val any = fragment.arguments?.get(key)
        for (i in 0..9) {

        }
        return any.takeIf { it != null }
    }
}
