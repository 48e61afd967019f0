/*
 * Decodes strings with one shared StringCipher and a fixed key argument; transformString does the
 * work and the five other public methods only delegate to it, so each of them returns the same
 * result for the same input.
 */
package com.obraren.step_obraren;

import android.os.Build;

import unnamed.StringCipher;

public final class StringTransformUtils {
    /**
     * Created once when the class loads and shared by every call.
     */
    private static final StringCipher cipher = new StringCipher();

    public static String transformString(String input) {
        String result = cipher.decode(input, "-788568724");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public static String decode(String input) {
        return transformString(input);
    }

    public static String transform(String input) {
        return transformString(input);
    }

    public static String decrypt(String input) {
        return transformString(input);
    }

    public static String str(String input) {
        return transformString(input);
    }

    public static String int8string(String input) {
        return transformString(input);
    }
}
