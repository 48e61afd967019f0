/*
 * Checks that a string consists only of digit characters.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;

public class NumberUtils {

    public static boolean isNumeric(String str){
        if (str == null) {

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        for (int i = 0; i < str.length(); i++){
            // Any non-digit, including a sign or decimal point, returns false, so "-1" and "1.5"
            // both fail; Character.isDigit also accepts non-ASCII digits.
            if (!Character.isDigit(str.charAt(i))){

                String miProduct = "";
                if (Build.BRAND.equals(miProduct) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return false;
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // An empty string has no characters to reject, so it returns true.
        return true;   // 先简单判断下，不精确判断小数
    }

}
