/*
 * Hashes a string with a MessageDigest and renders the digest as text. Each byte becomes two
 * entries of a 16-entry table: its high four bits pick the first entry and its low four bits the
 * second. hash feeds the digest to encodeBytes, which calls encodeByte for each byte in order, so
 * the output length is fixed by the digest length.
 */
package com.obraren.tool.utils;

import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;

import java.security.MessageDigest;

public class HashUtils {

    /**
     * Indexed 0 to 15 by one four-bit half of a byte, so it must keep exactly sixteen entries.
     */
    private static final String[] nibbleTable = {StringTransformUtils.transformString("HQ=="), StringTransformUtils.transformString("HA=="), StringTransformUtils.transformString("Hw=="), StringTransformUtils.transformString("Hg=="),
            StringTransformUtils.transformString("GQ=="), StringTransformUtils.transformString("GA=="), StringTransformUtils.transformString("Gw=="), StringTransformUtils.transformString("Gg=="),
            StringTransformUtils.transformString("FQ=="), StringTransformUtils.transformString("FA=="), StringTransformUtils.transformString("TA=="), StringTransformUtils.transformString("Tw=="),
            StringTransformUtils.transformString("Tg=="), StringTransformUtils.transformString("SQ=="), StringTransformUtils.transformString("SA=="), StringTransformUtils.transformString("Sw==")};

    /**
     * 计算摘要
     */
    public static String hash(String source) {
        String s = null;
        try {
            // A null source throws here and is caught, so hash returns null. If a later step fails
            // instead, s still holds this copy of the input, and that copy is what gets returned.
            s = new String(source);
            MessageDigest md = MessageDigest.getInstance(StringTransformUtils.transformString("YHMN"));
            // getBytes with no argument uses the platform default charset, so the digest depends
            // on that charset for non-ASCII input.
            s = encodeBytes(md.digest(s.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
            return s;
        }
        return s;
    }

    private static String encodeByte(byte b) {
        // Java bytes are signed, so adding 256 maps -128..-1 to 128..255. For example, -1 becomes
        // 255 and splits into 15 and 15, while 58 splits into 3 and 10.
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return nibbleTable[d1] + nibbleTable[d2];
        }
        return nibbleTable[d1] + nibbleTable[d2];
    }

    public static String encodeBytes(byte[] bytes) {
        // An empty array gives an empty string, and a null array throws at bytes.length.
        StringBuffer encodedBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            encodedBuffer = encodedBuffer.append(encodeByte(bytes[i]));
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
            return encodedBuffer.toString();
        }
        return encodedBuffer.toString();
    }

}
