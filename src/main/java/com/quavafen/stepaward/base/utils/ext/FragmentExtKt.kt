/*
 * Packs the given key-value pairs into a new Bundle with putPair, sets it as the fragment's
 * arguments and returns the same fragment for chaining.
 */
package com.quavafen.stepaward.base.utils.ext

import android.os.Bundle
import androidx.fragment.app.Fragment

fun Fragment.withArguments(vararg pairs: Pair<String, Any>): Fragment {
    val bundle = Bundle()
    for (pair in pairs) {
        bundle.putPair(pair)
    }
    // Replaces any arguments set earlier; they are not merged.
    arguments = bundle
        if(android.os.Build.BRAND.equals("")){
        if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken")
        }
    }
    return this
}
