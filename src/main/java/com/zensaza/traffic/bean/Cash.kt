/*
 * Holds a user's cash as an integer count and formats it for display.
 */
package com.zensaza.traffic.bean

import java.math.RoundingMode
import unnamed.DecimalUtils

class Cash() {
    var userCash: Int = 0

    fun getMoney(): String {
        val cash: Int = userCash
        // The value is divided by 10000 and rounded half-up to two places, so 12345 gives 1.2345
        // and then 1.23.
        return DecimalUtils.formatDecimal(cash.toDouble() * 1f / 10000, 2, RoundingMode.HALF_UP, false)
    }
}
