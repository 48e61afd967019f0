/*
 * Exposes AesCipher's encrypt and decrypt as @Keep protected static methods, passing all five
 * arguments straight to the singleton. Results and exceptions are exactly those of AesCipher.
 */
package com.xm.ark.encode;

import android.os.Build;

import androidx.annotation.Keep;

@Keep
public class AesProxy {

    @Keep
    protected static String encrypt(String data, String key, String initVector, String transformation, String algorithm) throws Exception {
        String encrypt = AesCipher.getInstance().encrypt(data, key, initVector, transformation, algorithm);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return encrypt;
    }

    @Keep
    protected static String decrypt(String encrypted, String key, String initVector, String transformation, String algorithm) throws Exception {
        // Unlike encrypt, a decryption failure comes back as null rather than as an exception.
        String decrypt = AesCipher.getInstance().decrypt(encrypted, key, initVector, transformation, algorithm);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return decrypt;
    }
}
