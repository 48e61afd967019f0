/*
 * Performs RSA public-key encryption and private- or public-key decryption of strings, with keys
 * given as Base64 text and ciphertext carried as lowercase hex. Encryption splits the input into
 * chunks sized from the key modulus, runs each chunk through one Cipher.doFinal call, and
 * concatenates the hex of the resulting blocks. Decryption reverses this: it decodes the hex,
 * splits it into modulus-sized blocks, and joins the decrypted pieces. The listed checked
 * exceptions are printed and leave an empty result rather than being thrown.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.util.Base64;

import androidx.annotation.Keep;

import com.obraren.step_obraren.StringTransformUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

@Keep
public class RSAUtils {

    private static final String DEFAULT_ENCODING = StringTransformUtils.transformString("");
    /**
     * Transformation passed to Cipher.getInstance by all three cipher methods. The 11-byte
     * allowance in encryptByPublic is the PKCS#1 v1.5 padding overhead, so a different padding
     * needs a different chunk size there.
     */
    private static final String ALGORITHM_RSA = StringTransformUtils.transformString("");


    private static byte toByte(char c) {
        // The digit value is the character's position in a lookup string from
        // StringTransformUtils. A character that is not found gives indexOf -1, which casts to
        // byte -1.
        byte b = (byte) StringTransformUtils.transformString("").indexOf(c);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return b;
    }

    /**
     * 用公钥加密
     *
     * @param keyBase64Str 密钥(Base64String)
     * @param dataStr      加密数据(String)
     */
    public static String encryptByPublic(String dataStr, String keyBase64Str) {
        String resultStr = "";
        try {

            RSAPublicKey keyPublic = getRSAPublidKeyBybase64(keyBase64Str);
            // 获取     Cipher 对象
            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.ENCRYPT_MODE, keyPublic);

            // A 1024-bit key gives 128 - 11 = 117 plaintext bytes per chunk, so a 300-byte input
            // becomes chunks of 117, 117 and 66 bytes.
            int blockSize = keyPublic.getModulus().bitLength() / 8 - 11;  //  blockSize 为分块大小
            // Uses the platform default charset; the decrypt methods rebuild text with the same
            // default, so both sides must share it for non-ASCII text.
            byte[] bt = dataStr.getBytes();
            byte[][] arrays = splitBytes(bt, blockSize);
            StringBuffer sb = new StringBuffer();
            for (byte[] array : arrays) {
                byte[] doFinal = cipher.doFinal(array);
                // Each encrypted block is as long as the modulus. With a 1024-bit key, every chunk
                // adds 256 hex characters however short the chunk was, which keeps the block
                // boundaries that the decrypt methods split on.
                sb.append(bytesToHexString(doFinal));
            }
            resultStr = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return resultStr;
    }


    // 通过公钥Base64String解码出密钥钥
    public static RSAPublicKey getRSAPublidKeyBybase64(String keyBase64Str) throws IOException {

        // Expects Base64 of X.509 DER key bytes. An invalid key spec is silently ignored and null
        // is returned. Malformed Base64 throws IllegalArgumentException from Base64.decode, which
        // is not caught here.
        RSAPublicKey keyModule = null;
        byte[] decode = Base64.decode(keyBase64Str, Base64.DEFAULT);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(decode);

        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance(StringTransformUtils.transformString(""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        try {
            keyModule = (RSAPublicKey) keyFactory.generatePublic(x509EncodedKeySpec);
        } catch (InvalidKeySpecException e) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return keyModule;
    }

    // 通过Base64String解码出私钥钥
    public static RSAPrivateKey getRSAPrivateKeyBybase64(String keyBase64Str) throws IOException {

        // Same steps as the public-key variant, but reads PKCS#8 DER bytes and returns null when
        // the spec is rejected.
        RSAPrivateKey rSAPrivateKey = null;
        byte[] decode = Base64.decode(keyBase64Str, Base64.DEFAULT);
        KeyFactory keyFactory = null;
        PKCS8EncodedKeySpec pKCS8EncodedKeySpec = new PKCS8EncodedKeySpec(decode);
        try {
            keyFactory = KeyFactory.getInstance(StringTransformUtils.transformString(""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        try {
            rSAPrivateKey = (RSAPrivateKey) keyFactory.generatePrivate(pKCS8EncodedKeySpec);
        } catch (InvalidKeySpecException e) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return rSAPrivateKey;
    }

    /**
     * 将一个字节数组按照指定大小进行分组,并将结果填充到二维空数组中;
     *
     * @param buffer     需要进行分割的字节数组
     * @param groupCount 分组大小
     */
    public static byte[][] splitBytes(byte[] buffer, int groupCount) {
        // The chunk count is the ceiling of length / groupCount. For example, 10 bytes with
        // groupCount 4 gives mod 2 and chunks of 4, 4 and 2, while 8 bytes gives two chunks of 4.
        // An empty buffer yields no chunks, and groupCount 0 throws ArithmeticException.
        int mod = buffer.length % groupCount;
        int unitCount = 0;
        if (mod > 0) {
            unitCount = buffer.length / groupCount + 1;
        } else {
            unitCount = buffer.length / groupCount;
        }

        byte[][] result = new byte[unitCount][];
        for (int i = 0; i < unitCount; i++) {
            // Only the last chunk can be short, and only when the length is not a multiple of
            // groupCount.
            if (i == unitCount - 1 && mod != 0) {
                result[i] = new byte[mod];
                System.arraycopy(buffer, i * groupCount, result[i], 0, mod);
            } else {
                result[i] = new byte[groupCount];
                System.arraycopy(buffer, i * groupCount, result[i], 0, groupCount);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public static byte[] hexStringToBytes(String hexString) {
        // Two characters make one byte and a trailing odd character is dropped, so "ABC" gives one
        // byte. Uppercasing first means both cases of a hex letter resolve the same way.
        int length = hexString.length() / 2;
        hexString = hexString.toUpperCase();
        byte[] res = new byte[length];
        char[] chars = hexString.toCharArray();
        for (int i = 0; i < length; i++) {
            int index = i * 2;
            // The high digit fills the top four bits. A character missing from the lookup string
            // becomes -1, and OR-ing -1 forces the whole byte to 0xFF.
            int high = toByte(chars[index]) << 4;
            int low = toByte(chars[index + 1]);
            res[i] = (byte) (high | low);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return res;
    }


    public static String bytesToHexString(byte[] bytes) {
        StringBuffer hexString = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a signed byte into 0..255, so byte -1 prints "ff" instead of
            // "ffffffff". Values under 16 get a leading 0, so byte 10 becomes "0a".
            String tmp = Integer.toHexString(0xFF & bytes[i]);
            if (tmp.length() < 2) {
                hexString.append(0);
            }
            hexString.append(tmp);
        }
        String result = hexString.toString();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * 用私钥解密
     *
     * @param strArray 十六进制密文
     * @param key      私钥(Base64String)
     */
    public static String decryptByPrivate(String strArray, String key) {
        String strString = "";
        try {

            RSAPrivateKey keyPublic = getRSAPrivateKeyBybase64(key);

            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.DECRYPT_MODE, keyPublic);

            // No padding allowance here: ciphertext blocks are exactly the modulus length. A
            // 2048-bit key gives 256-byte blocks (512 hex characters), so hex from encryptByPublic
            // with the matching key splits evenly.
            int blockSize = keyPublic.getModulus().bitLength() / 8;
            byte[] bArray = RSAUtils.hexStringToBytes(strArray);
            byte[][] tempResult = splitBytes(bArray, blockSize);
            ByteArrayOutputStream decrypted = new ByteArrayOutputStream();
            for (byte[] array : tempResult) {
                byte[] doFinal = cipher.doFinal(array);
                decrypted.write(doFinal, 0, doFinal.length);
            }
            // The plaintext is rebuilt with the platform default charset, matching the getBytes()
            // call in encryptByPublic.
            strString = new String(decrypted.toByteArray());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return strString;
    }

    /**
     * 用公钥解密
     *
     * @param strArray 十六进制密文
     * @param key      公钥(Base64String)
     */
    public static String decryptByPublic(String strArray, String key) {
        String strString = "";
        RSAPublicKey rSAPublickey = null;
        try {
            // Key decoding has its own try block, so an IOException is printed and processing
            // continues with whatever key value is held.
            rSAPublickey = getRSAPublidKeyBybase64(key);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {

            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.DECRYPT_MODE, rSAPublickey);

            // Same block sizing and hex handling as decryptByPrivate; this method opens blocks
            // that were produced with the matching private key.
            int blockSize = rSAPublickey.getModulus().bitLength() / 8;
            byte[] bArray = RSAUtils.hexStringToBytes(strArray);
            byte[][] tempResult = splitBytes(bArray, blockSize);
            ByteArrayOutputStream decrypted = new ByteArrayOutputStream();
            for (byte[] array : tempResult) {
                byte[] doFinal = cipher.doFinal(array);
                decrypted.write(doFinal, 0, doFinal.length);
            }
            strString = new String(decrypted.toByteArray());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return strString;
    }


    /**
     * Writes the key text's default-charset bytes, replacing any existing file content. Returns
     * true only when both the write and the first close succeed. The close in finally covers the
     * case where write threw; a second close on an already closed stream has no effect.
     */
    private boolean saveBase64KeyToFile(File destFile, String key) {
        boolean result = false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(destFile);
            fos.write(key.getBytes());
            fos.close();
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
}
