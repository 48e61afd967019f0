/*
 * Signs a JSON header object by adding two fields to it. The first is the AK from
 * IModuleSceneAdService, encrypted with AESUtils and cached after the first success. The second is
 * an uppercase hex HMAC of a string built from fields of the same object, keyed by the service's
 * SK. If the encrypted AK or the signature comes out empty, the object is left unchanged. The AK
 * and SK are read through ModuleService each time they are not cached.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringTransformUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureVerifier {

    /**
     * These are the JSON field names under which the encrypted AK and the signature are written.
     */
    private static final String KEY_AK = StringTransformUtils.transformString("");
    private static final String KEY_SK = StringTransformUtils.transformString("");

    /**
     * The field is volatile, so a value set inside the class lock is seen by threads that read it
     * without the lock. It stays null when the AK is empty or encryption fails, so a later call
     * tries again.
     */
    private static volatile String aesAk;

    private static final String MAC_NAME = StringTransformUtils.transformString("");
    private static final String ENCODING = StringTransformUtils.transformString("");

    /**
     * 使用 HMAC-SHA1 签名方法对 encryptData 进行签名
     *
     * @param encryptKey  签名密钥
     * @param encryptData 被签名的内容
     * @return 返回被加密后的字符串
     */
    private static String HmacSHA1Encrypt(String encryptKey, String encryptData) throws Exception {
        //根据给定的字节数组构造一个密钥。
        SecretKeySpec signinKey = new SecretKeySpec(encryptKey.getBytes(ENCODING), MAC_NAME);
        //生成一个指定 Mac 算法 的 Mac 对象。
        Mac mac = Mac.getInstance(MAC_NAME);
        //用给定密钥初始化 Mac 对象。
        mac.init(signinKey);
        //完成 Mac 操作
        byte[] rawHmac = mac.doFinal(encryptData.getBytes(ENCODING));
        // Each byte becomes exactly two hex digits. OR-ing with 0x100 forces three digits, and
        // substring(1, 3) drops the leading 1. For example, 0x0A gives "10a" and then "0a", and -1
        // gives 0x1FF, "1ff" and then "ff".
        StringBuilder result = new StringBuilder();
        for (byte b : rawHmac) {
            result.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result.toString().toUpperCase();
    }

    /**
     * 为广告头数据进行秘钥验证编码
     *
     * @param obj 需要进行秘钥验证的数据
     */
    public static void SecureVerifyAdHead(JSONObject obj) {
        // The signature is computed before the two fields are added, so the AK and signature
        // fields are never part of the signed data.
        String aesAk = getAesAk();
        String sk = getEncryptData(obj);
        if (TextUtils.isEmpty(aesAk) || TextUtils.isEmpty(sk)) {
            // 如果提供AK或者SK为空，则不进行header头的添加
            return;
        }
        try {
            // A failing put is only printed, so the object can end up with the AK field but no
            // signature.
            obj.put(KEY_AK, aesAk);
            obj.put(KEY_SK, sk);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取这个AK的加密内容
     */
    private static String getAesAk() {
        if (aesAk == null) {
            synchronized (SecureVerifier.class) {
                String ak = getAk();
                try {
                    if (TextUtils.isEmpty(ak)) {
                        aesAk = null;
                    } else {
                        aesAk = AESUtils.encrypt(ak);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return aesAk;
    }

    /**
     * 获取验证必传的字段AK内容
     */
    private static String getAk() {
        String ak = ModuleService.getService(IModuleSceneAdService.class).getAk();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ak;
    }

    /**
     * 获取数据加密后的SK
     */
    private static String getEncryptData(JSONObject obj) {
        // The result is null when the SK is empty or when HMAC computation throws; the caller then
        // skips the header.
        String sk = getSk();
        if (TextUtils.isEmpty(sk)) {
            return null;
        }
        String data = getSignData(obj);
        String sign_data = null;
        try {
            sign_data = HmacSHA1Encrypt(sk, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign_data;
    }

    /**
     * 获取需要加密的参数内容
     *
     * @param obj 获取原始数据
     * @return 格式化后的目标类型
     */
    private static String getSignData(JSONObject obj) {
        // If the first lookup gives an empty string and the object has the second key, that value
        // is AES-decrypted. If decryption fails, the still-encrypted text is signed.
        String src = obj.optString(StringTransformUtils.transformString(""));
        if (TextUtils.isEmpty(src) && obj.has(StringTransformUtils.transformString(""))) {
            src = obj.optString(StringTransformUtils.transformString(""));
            try {
                src = AESUtils.decrypt(src);
            } catch (Exception e) {
                // 解密失败
                e.printStackTrace();
            }
        }
        // The signed text joins fixed literals and field values in a fixed order, so reordering
        // any append changes the signature. optString gives "" for a missing field, and optLong
        // gives 0.
        StringBuilder builder = new StringBuilder();
        builder.append(StringTransformUtils.transformString(""));
        builder.append(obj.optString(StringTransformUtils.transformString("")));
        builder.append(StringTransformUtils.transformString(""));
        builder.append(src);
        builder.append(StringTransformUtils.transformString(""));
        builder.append(obj.optLong(StringTransformUtils.transformString("")));

        String sign_data = builder.toString();
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sign_data;
    }

    /**
     * 获取签名密钥
     *
     * @return 秘钥字段
     */
    private static String getSk() {
        String sk = ModuleService.getService(IModuleSceneAdService.class).getSk();
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sk;
    }
}
