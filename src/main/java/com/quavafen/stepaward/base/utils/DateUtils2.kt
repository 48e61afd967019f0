/*
 * Checks whether two millisecond timestamps match by formatting both with the same pattern from
 * StringTransformUtils and comparing the strings. formatDate turns a formatting failure into an
 * empty string, and isSameDay reads that as "not equal".
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import com.obraren.step_obraren.StringTransformUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils2 {
    fun isSameDay(beginTime: Long, endTime: Long): Boolean {
        var resultFlag: Boolean? = false
        try {
            val dateDiff1 = formatDate(
                beginTime, StringTransformUtils.transformString(
                    ""
                )
            )
            val dateDiff2 = formatDate(
                endTime, StringTransformUtils.transformString(
                    ""
                )
            )
            // An empty result means formatting failed, so two failed timestamps never count as
            // equal.
            resultFlag = dateDiff1.isNotEmpty() && dateDiff2.isNotEmpty() && dateDiff1 == dateDiff2
        } catch (ignored: Exception){
        }finally {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("")
            }
        }
        // resultFlag starts false and is only given non-null values, so the !! cannot throw. An
        // exception leaves it false.
        return resultFlag!!
    }

    // Returns an empty string when the pattern cannot be applied
    fun formatDate(time: Long, pattern: String): String {
        var format: String? = null
        try {
            // Locale.US keeps the output the same on every device locale. A bad pattern makes the
            // constructor throw, which the catch handles.
            format = SimpleDateFormat(pattern, Locale.US).format(Date(time))
        } catch (ignored: Exception){
            format = ""
        }finally {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("")
            }
        }
        // format is set in either the try or the catch, so it is non-null here.
        return format!!
    }
}
