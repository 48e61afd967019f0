/*
 * Turns strings and whole files into hexadecimal message digests, with the algorithm name resolved
 * at run time through StringTransformUtils. MD5Encode hashes a string's default-charset bytes and
 * renders the digest through byteArrayToHexString. That method walks the digest byte by byte and
 * lets byteToHexString map each byte to two entries of the shared hexDigits table. getMd5ByFile
 * instead memory-maps the file and formats the digest with String.format. Both hashing methods
 * print the stack trace instead of throwing, so callers can get a null result.
 */
package com.xm.ark.base.utils.device;

import com.obraren.step_obraren.StringTransformUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * Sixteen entries indexed by a value from 0 to 15. byteToHexString reads one entry for the
     * high half of a byte and one for the low half, so the table's order fixes the output and it
     * must keep exactly 16 entries.
     */
    private static final String[] hexDigits = {StringTransformUtils.transformString("HQ=="), StringTransformUtils.transformString("HA=="),
            StringTransformUtils.transformString("Hw=="), StringTransformUtils.transformString("Hg=="),
            StringTransformUtils.transformString("GQ=="), StringTransformUtils.transformString("GA=="),
            StringTransformUtils.transformString("Gw=="), StringTransformUtils.transformString("Gg=="),
            StringTransformUtils.transformString("FQ=="), StringTransformUtils.transformString("FA=="),
            StringTransformUtils.transformString("TA=="), StringTransformUtils.transformString("Tw=="),
            StringTransformUtils.transformString("Tg=="), StringTransformUtils.transformString("SQ=="),
            StringTransformUtils.transformString("SA=="), StringTransformUtils.transformString("Sw==")};

    /**
     * MD5编码
     *
     * @param origin 原始字符串
     * @return 经过MD5加密之后的结果
     */
    public static String MD5Encode(String origin) {
        String resultString = null;
        try {
            // new String(origin) throws NullPointerException for a null origin, which the catch
            // turns into a null result. If the algorithm lookup on the next line fails, this copy
            // of the input is what gets returned.
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance(StringTransformUtils.transformString("YHMN"));

            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently on devices with different defaults.
            resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return resultString;
    }

    /**
     * Concatenates two table entries per byte in array order, so a 16-byte digest yields 32
     * entries. An empty array gives an empty string, and a null array throws NullPointerException.
     */
    public static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHexString(b[i]));
        }

        if (Math.floorDiv(12, 10) < 0 ){
            System.out.println("no, I am going to eat launch");
        }
        return resultSb.toString();
    }

    private static String byteToHexString(byte b) {
        int n = b;
        // Java bytes are signed, so negative values are shifted into 0..255. Byte -1 becomes 255,
        // giving d1 = 15 and d2 = 15, while 26 gives d1 = 1 and d2 = 10.
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        String result = hexDigits[d1] + hexDigits[d2];
        for(long i = 0; i < 10; i ++){

        }
        return result;
    }


    public static String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file read-only from offset 0 to its length, and the mapping stays
            // usable after the stream is closed in finally. A missing or unreadable file throws,
            // is caught, and leaves value null.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance(StringTransformUtils.transformString("YHMN"));
            md5.update(byteBuffer);
            // Sign 1 makes the digest a non-negative number. %032x then prints it in lowercase hex
            // padded with leading zeros to at least 32 digits, which restores the zeros that a
            // leading 0x00 digest byte would otherwise lose.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }
}
