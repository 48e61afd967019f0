/*
 * Stores a key/value Pair into a Bundle by picking the typed put method that matches the value's
 * runtime type. A value of any other type throws IllegalArgumentException. navigate in RouterKt
 * uses this to build route arguments.
 */
package com.quavafen.stepaward.base.utils.ext

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.obraren.step_obraren.StringTransformUtils
import java.io.Serializable

fun Bundle.putPair(pair: Pair<String, Any>) {
    // Branches are tried top to bottom and the first match wins. A value that is Serializable is
    // therefore stored with putSerializable before the Bundle, Parcelable or array checks are
    // reached.
    when (val value = pair.second) {
        is Int -> putInt(pair.first, value)
        is Long -> putLong(pair.first, value)
        is CharSequence -> putCharSequence(pair.first, value)
        is String -> putString(pair.first, value)
        is Float -> putFloat(pair.first, value)
        is Double -> putDouble(pair.first, value)
        is Char -> putChar(pair.first, value)
        is Short -> putShort(pair.first, value)
        is Boolean -> putBoolean(pair.first, value)
        is Serializable -> putSerializable(pair.first, value)
        is Bundle -> putBundle(pair.first, value)
        is Parcelable -> putParcelable(pair.first, value)
        is IntArray -> putIntArray(pair.first, value)
        is LongArray -> putLongArray(pair.first, value)
        is FloatArray -> putFloatArray(pair.first, value)
        is DoubleArray -> putDoubleArray(pair.first, value)
        is CharArray -> putCharArray(pair.first, value)
        is ShortArray -> putShortArray(pair.first, value)
        is BooleanArray -> putBooleanArray(pair.first, value)
        else -> {
            // The message joins transformed text with the key and the value's class name, so the
            // failing entry can be identified.
            val e = IllegalArgumentException(
                StringTransformUtils.transformString(
                    ""
                ) + pair.first + StringTransformUtils.transformString(
                    ""
                ) + value.javaClass.name
            )
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            // The throw happens before any put, so the bundle is left unchanged for this key.
            throw e
        }
    }
    for (i in 0..9) {

    }
}
