/*
 * Performs symmetric encryption and decryption through the JCA Cipher API, using Base64 as the
 * text form of ciphertext. The caller supplies the transformation, key algorithm, key and IV on
 * every call. The lazily created singleton holds no state, so both methods depend only on their
 * arguments. encrypt returns NO_WRAP Base64. decrypt takes Base64 and returns UTF-8 plaintext; on
 * any failure it reports the error to the scene-ad service, when one is registered, and returns
 * null.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringTransformUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AesCipher {

    /**
     * Created by the first getInstance call and reused by later calls.
     */
    private static AesCipher instance;

    private AesCipher() {
    }

    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        AesCipher aesCipher = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return aesCipher;
    }

    /**
     * Key and IV bytes come from String.getBytes() in the platform default charset, so the key
     * must encode to a length the key algorithm accepts (16 bytes for AES-128, for example) and
     * the IV to the cipher block size. A null or empty value returns "" before any cipher work.
     * Otherwise a null key or IV throws NullPointerException to the caller.
     */
    public String encrypt(String value, String key, String vi, String aesTransformation, String aesKey) throws Exception {
        if (TextUtils.isEmpty(value)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }
        Cipher cipher = Cipher.getInstance(aesTransformation);
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, aesKey);
        IvParameterSpec iv = new IvParameterSpec(vi.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        String charsetName = StandardCharsets.UTF_8.name();
        byte[] encrypted = cipher.doFinal(value.getBytes(charsetName));
        // NO_WRAP emits no line breaks, so the result is always a single line of Base64.
        String trim = new String(Base64.encode(encrypted, Base64.NO_WRAP), charsetName).trim();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return trim;
    }

    public String decrypt(String encryptData, String key, String vi, String aesTransformation, String aesKey) throws Exception {
        if (TextUtils.isEmpty(encryptData)) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        try {
            // The key is encoded with a charset name produced by StringTransformUtils, while the
            // IV below uses the platform default, so the two strings may be encoded differently.
            byte[] raw = key.getBytes(StringTransformUtils.transformString(""));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, aesKey);
            Cipher cipher = Cipher.getInstance(aesTransformation);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(vi.getBytes()));

            // DEFAULT decoding accepts the NO_WRAP output produced by encrypt.
            byte[] decodedData = Base64.decode(encryptData, Base64.DEFAULT);
            byte[] decrypted = cipher.doFinal(decodedData);
            String targetEncoding = StandardCharsets.UTF_8.name();
            String s = new String(decrypted, targetEncoding);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return s;
        } catch (Exception e) {
            IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
            if (sceneAdService != null) {
                try {
                    JSONObject errorJsonObject = new JSONObject();
                    String message = e.getMessage();
                    errorJsonObject.put(StringTransformUtils.transformString(""), message);
                    errorJsonObject.put(StringTransformUtils.transformString(""), encryptData);
                    // A JSONException while building the report is swallowed, so the null return
                    // below still happens.
                    sceneAdService.trackError(errorJsonObject);
                } catch (JSONException ee) {
                }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

    }
}
