/*
 * Encodes byte arrays as hexadecimal text, two characters per byte, high nibble first. toHex picks
 * the lower- or upper-case digit table, encodeHex fills a char array, and encodeToString wraps
 * that array in a String. toHexString is the lower-case shorthand.
 */
package com.obraren.tool.utils;

public class HexUtil {

    private static final char[] LOWER_DIGITS = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'
    };

    private static final char[] UPPER_DIGITS = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'
    };

    private static char[] encodeHex(byte[] data, char[] toDigits) {
        // The output is twice the input length, since a left shift by one doubles it: 3 bytes give
        // 6 chars, and an empty array gives an empty string.
        char[] out = new char[data.length << 1];
        for (int i = 0, j = 0; i < data.length; i++) {
            // Masking before the unsigned shift keeps negative bytes in range: byte 0xAB (-85)
            // gives indexes 10 and then 11, which produce "ab" or "AB".
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }
        return out;
    }

    /**
     * 将bytes数组转为十六进制的字符串
     * @param data
     * @param toLowerCase
     * @return
     */
    public static String toHex(byte[] data, boolean toLowerCase) {
        return encodeToString(data, toLowerCase ? LOWER_DIGITS : UPPER_DIGITS);
    }

    private static String encodeToString(byte[] data, char[] toDigits) {
        return new String(encodeHex(data, toDigits));
    }


    /**
     * bytes to hexString
     * @param bytes 需要转换的字节数组
     * @return 该字节数组转为的十六进制字符串
     */
    public static String toHexString(byte[] bytes) {
        return toHex(bytes, true);
    }
}
