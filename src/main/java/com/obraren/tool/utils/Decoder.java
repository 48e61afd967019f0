package com.obraren.tool.utils;

import android.util.Base64;

/**
 * 解码工具
 */
public class Decoder {

    /**
     * Base64 字符串解码为字节，与 AesCipher 加密输出的编码对应
     */
    public static class ByteDecoder {
        /**
         * Decodes standard Base64 text into bytes. Text that is not valid Base64 makes
         * Base64.decode throw IllegalArgumentException.
         */
        public byte[] decode(String text) {
            return Base64.decode(text, Base64.NO_WRAP);
        }
    }
}
