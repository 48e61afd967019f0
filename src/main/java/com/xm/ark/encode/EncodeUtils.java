/*
 * Bridges to a native library that is loaded once in the static initializer, and builds request
 * signatures from a JSON parameter object. The Java wrappers route encrypt to aEn2, decrypt to
 * aDe3 and encryptAlt to aEn3, while AESUtils uses aEn1 and aDe1. buildSign and buildOpenSign
 * share one flow: read the plain post body from params, or decrypt an encrypted body through
 * AESUtils when the plain one is empty. Then pass a model string, the body and a long time value
 * to the matching native signer.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class EncodeUtils {
    private static final String KEY = StringTransformUtils.transformString("");

    static {
        // Runs when the class is first used. If the library cannot be loaded, initialization fails
        // and every later use of this class throws NoClassDefFoundError.
        System.loadLibrary(StringTransformUtils.transformString(""));
    }

    public static String encrypt(String data) {
        String encrypt = aEn2(data);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return encrypt;
    }

    public static String decrypt(String encryptData) {
        String decrypt = aDe3(encryptData);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return decrypt;
    }

    /**
     * 接口 sign 签名
     *
     * @param params 请求参数
     */
    public static String buildSign(@NonNull JSONObject params) {
        try {
            // Field names come from StringTransformUtils. optString gives "" for a missing key, so
            // the decryption fallback runs only when the plain body is absent or empty and the
            // field tested by has exists.
            String postData = params.optString(StringTransformUtils.transformString(""));
            if (TextUtils.isEmpty(postData) && params.has(StringTransformUtils.transformString(""))) {
                postData = AESUtils.decrypt(params.optString(StringTransformUtils.transformString("")));
            }
            // optLong yields 0 when the time field is missing or not numeric, and that 0 is passed
            // to the signer unchanged.
            String sign = doSign(params.optString(StringTransformUtils.transformString("")), postData, params.optLong(StringTransformUtils.transformString("")));
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("");
            }
            return sign;
        } catch (Exception e) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
        }
        return "";
    }

    /**
     * 接口 open sign 签名
     */
    public static String buildOpenSign(@NonNull JSONObject params) {
        try {
            String postData = params.optString(StringTransformUtils.transformString(""));
            if (TextUtils.isEmpty(postData) && params.has(StringTransformUtils.transformString(""))) {
                postData = AESUtils.decrypt(params.optString(StringTransformUtils.transformString("")));
            }
            // Same steps as buildSign; only the native signer called here differs.
            String sign = doOpenSign(params.optString(StringTransformUtils.transformString("")), postData, params.optLong(StringTransformUtils.transformString("")));
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("");
            }
            return sign;
        } catch (Exception e) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
        }
        return "";
    }

    public static String encryptAlt(String data) {
        String encrypt = aEn3(data);

        for (int a = 0; a < 10; a++) {
        }
        return encrypt;
    }

    /**
     * These declarations are matched to native code by class, package and method name, so renaming
     * any of them without changing the library makes calls throw UnsatisfiedLinkError.
     */
    public static native String aEn1(String data);

    public static native String aEn2(String data);

    public static native String aEn3(String data);

    public static native String aDe1(String encryptData);

    public static native String aDe2(String encryptData);

    public static native String aDe3(String encryptData);

    public static native String signRequestBody(String params);

    public static native String decryptByPublic(String content);

    /**
     * 对请求参数进行签名
     */
    public static native String doSign(String model, String postData, long time);

    /**
     * 对请求参数进行签名
     */
    public static native String doOpenSign(String model, String postData, long time);
}
