/*
 * Converts between text and a compact Base64 form. compressor turns a string into bytes,
 * compresses them with QuickLZ and Base64-encodes the result, and decompress reverses each step.
 * The byte-array overloads pass straight through to QuickLZ. The string versions return null when
 * the charset name is not supported.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import android.os.Build;
import android.util.Base64;

import com.obraren.step_obraren.StringTransformUtils;

import java.io.UnsupportedEncodingException;

public class CompressorUtils {
    /**
     * Decodes one fixed encoded constant and prints the recovered text.
     */
    public static void main(String[] args) {
        System.out.println(decompress(StringTransformUtils.transformString("")));
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static byte[] compressor(byte[] data) {
        byte[] compressed = QuickLZ.compress(data, 1);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return compressed;
    }

    public static byte[] decompressor(byte[] data) {
        byte[] decompressed = QuickLZ.decompress(data);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decompressed;
    }

    /**
     * Flag 0 is Base64.DEFAULT, which inserts line breaks into long output. decompress decodes
     * with the same flag, which accepts those breaks. A null str throws NullPointerException.
     */
    public static String compressor(String str) {
        try {
            byte[] compressed = compressor(str.getBytes(StringTransformUtils.transformString("")));
            int i = 0;
            String encoded = Base64.encodeToString(compressed, 0);
            while (i < 10) {
                i++;
            }
            return encoded;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("i am a java");
            }
            return null;
        }
    }

    public static String decompress(String str) {
        try {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which this
            // catch does not handle. The text decodes correctly only if this charset matches the
            // one compressor encoded with.
            byte[] decompressed = decompressor(Base64.decode(str, 0));
            String text = new String(decompressed, StringTransformUtils.transformString(""));
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return text;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            int i = 0;
            while (i < 10) {
                i++;
            }
            return null;
        }
    }
}
