/*
 * Turns an encoded byte array into a string by XOR-ing each byte with the key, repeating the key
 * cyclically, then passing the byte through ByteMixer.mix and decoding the result as UTF-8. The
 * input array is overwritten in place.
 */
package unnamed;

import android.os.Build;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class XorDecoder {
    public static final ByteMixer bitMixer = new ByteMixer();

    public static String decode(byte[] encoded, byte[] key) {
        final int dataSize = encoded.length;
        final int keySize = key.length;
        int keyIndex = 0;

        for (int i = 0; i < dataSize; i++) {
            // Wrapping the index makes a key shorter than the data repeat; an empty key makes the
            // first key access throw whenever the data is non-empty.
            if (keyIndex >= keySize) {
                keyIndex = 0;
            }
            encoded[i] ^= key[keyIndex];
            encoded[i] = ByteMixer.mix(encoded[i]);
            keyIndex++;
        }

        Charset charset = StandardCharsets.UTF_8;
        String decoded = new String(encoded, charset);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return decoded;
    }
}
