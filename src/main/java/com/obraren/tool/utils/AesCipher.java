/*
 * A lazily created singleton that wraps javax.crypto Cipher for symmetric encryption and
 * decryption with a key and IV passed in by the caller. The algorithm, the transformation and the
 * key charset come from StringTransformUtils. decrypt decodes its input with Decoder.ByteDecoder
 * and returns null on any failure. The encrypt methods let exceptions propagate and return either
 * single-line Base64 or hex text. encryptDefault delegates to encrypt with a key and IV that also
 * come from StringTransformUtils.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.util.Base64;

import com.obraren.step_obraren.StringTransformUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密工具类
 */
public class AesCipher {
    private AesCipher(){};
    private static AesCipher instance = null;
    /**
     * The instance is created on first call without locking. The object has no fields, so a second
     * instance created by a race behaves the same.
     */
    public static AesCipher getInstance(){
        if (instance == null){
            instance = new AesCipher();
        }
        return instance;
    }
    /**
     * 解密
     * @param cipherText 加密字符串
     * @param charset 字符集
     * @param key 密钥
     * @param noteTx   偏移量（IV）
     * @return 解密后的字符串，失败时返回null
     */
    public String decrypt(String cipherText, String charset, String key, String noteTx) throws Exception {
        String result;
        try {
            SecretKeySpec k = new SecretKeySpec(key.getBytes(StringTransformUtils.transformString("")), StringTransformUtils.transformString(""));
            Cipher cipher = Cipher.getInstance(StringTransformUtils.transformString(""));
            // The IV bytes use the platform default charset, while the key is encoded with a named
            // charset. An IV length the mode rejects makes init throw, which ends up as a null
            // return here.
            IvParameterSpec iv = new IvParameterSpec(noteTx.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, k, iv);
            // The text is first turned into bytes by Decoder.ByteDecoder, and the plaintext bytes
            // are then read in the caller's charset.
            byte[] bytes = cipher.doFinal(new Decoder.ByteDecoder().decode(cipherText));
            result = new String(bytes, charset);
        } catch (Exception e) {
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return result;

    }

    /**
     * 加密，结果为Base64字符串
     * @param sSrc 待加密字符
     * @param charset  字符集
     * @param key  密钥
     * @param noteTx   偏移量（IV）
     */
    public String encrypt(String sSrc, String charset,String key,String noteTx) throws Exception {
        Cipher cipher = Cipher.getInstance(StringTransformUtils.transformString(""));//"算法/模式/补码方式"
        // Key and IV bytes use the platform default charset here, unlike decrypt's key, so both
        // sides match only where that default equals the named charset.
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringTransformUtils.transformString(""));
        IvParameterSpec iv = new IvParameterSpec(noteTx.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes(charset));
        // NO_WRAP keeps the Base64 on one line, and trim strips any whitespace left at the ends.
        String s = new String(Base64.encode(encrypted, Base64.NO_WRAP), charset);

        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }

        return s.trim();
    }
    
    /**
     * Same steps as encrypt, except the ciphertext is rendered as hex by HexUtil instead of
     * Base64.
     */
    public String encryptHex(String sSrc, String charset,String key,String noteTx)throws Exception {
        Cipher cipher = Cipher.getInstance(StringTransformUtils.transformString(""));//"算法/模式/补码方式"
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringTransformUtils.transformString(""));
        IvParameterSpec iv = new IvParameterSpec(noteTx.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes(charset));
        String s = HexUtil.toHexString(encrypted);

        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }

        return s;
    }

    
    public String encryptDefault(String sSrc, String charset) throws Exception {
        String s = encrypt(sSrc, charset,
        		StringTransformUtils.transformString(""),
        		StringTransformUtils.transformString(""));

        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

        return s;
    }
}
