/*
 * Two numeric helpers: a digits-only string check and half-up rounding to one decimal place.
 */
package com.quavafen.stepaward.base.utils;

import java.math.BigDecimal;

public class NumberUtils {
    //试判断字符串是否全部是数字
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }

        for (int i = 0; i < str.length(); ++i) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        // An empty string yields true because the loop never runs.
        return true;
    }

    /**
     * 数字保留一位小数
     */
    public static double roundToOneDecimal(double number) {
        // new BigDecimal(double) keeps the exact binary value, so 0.15, stored just below 0.15,
        // rounds to 0.1, while 2.25 rounds to 2.3.
        BigDecimal bigDecimal = new BigDecimal(number);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
