/*
 * Wraps the native AES routines of EncodeUtils. decrypt forwards to aDe1 and encrypt forwards to
 * aEn1, and either one returns an empty string for empty input instead of calling native code.
 * EncodeUtils' signing methods call decrypt when a request carries only an encrypted body.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class AESUtils {

    public static String decrypt(String encryptData) throws Exception {
        // Null or empty input returns "" at once, so the native routine never receives it.
        if (TextUtils.isEmpty(encryptData)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return "";
        }
        String decrypt = EncodeUtils.aDe1(encryptData);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return decrypt;
    }

    public static String encrypt(String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        String encrypt = EncodeUtils.aEn1(data);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return encrypt;
    }
}
