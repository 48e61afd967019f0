/*
 * Byte-array LZ codec. compress hashes each 3-byte sequence into a 4096-slot table of last
 * positions, emits a literal or a back-reference per item, and sets one control bit per item,
 * lowest bit first. decompress reads those bits the same way. If the output would not be smaller,
 * compress falls back to stored.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

/**
 * 快速 LZ 压缩：9 字节头（标志、压缩后总长、原长，小端），其后为原样数据（不可压缩时）
 * 或按 32 位控制字分组的字面字节与回溯匹配（2 字节偏移 + 1 字节长度）
 */
public class QuickLZ {

    private static final int HEADER_LEN = 9;
    private static final int MIN_MATCH = 3;
    private static final int MAX_MATCH = 255 + MIN_MATCH;
    private static final int HASH_SIZE = 4096;

    public static byte[] compress(byte[] source, int level) {
        // Worst-case sizing: every byte a literal, plus one 4-byte control word per 31 items, plus
        // slack. For example, 100 bytes give 9+100+16+4=129.
        byte[] out = new byte[HEADER_LEN + source.length + (source.length / 31 + 1) * 4 + 4];
        int[] table = new int[HASH_SIZE];
        java.util.Arrays.fill(table, -1);
        int src = 0;
        int dst = HEADER_LEN;
        int cwordPos = dst;
        dst += 4;
        int cword = 0;
        int bits = 0;
        while (src < source.length) {
            // Bit 31 marks the end of a word, so only 31 items fit. The reader sees the word
            // shrink to 1 after 31 shifts and loads the next.
            if (bits == 31) {
                writeInt(out, cwordPos, cword | 0x80000000);
                cwordPos = dst;
                dst += 4;
                cword = 0;
                bits = 0;
            }
            // Close to the buffer end, the data is written uncompressed instead.
            if (dst + 4 > out.length - 4) {
                return stored(source, level);
            }
            int matchLen = 0;
            int candidate = -1;
            // Fewer than 3 remaining bytes cannot be hashed, so they go out as literals. A hash
            // collision only yields a too-short match and a literal.
            if (src + MIN_MATCH <= source.length) {
                int hash = hash(source, src);
                candidate = table[hash];
                table[hash] = src;
                // The offset must fit in two bytes. A match may overlap the bytes being encoded:
                // "aaaaaa" gives literal 'a', then offset 1, length 5.
                if (candidate >= 0 && src - candidate <= 0xFFFF) {
                    while (src + matchLen < source.length && matchLen < MAX_MATCH
                            && source[candidate + matchLen] == source[src + matchLen]) {
                        matchLen++;
                    }
                }
            }
            if (matchLen >= MIN_MATCH) {
                int offset = src - candidate;
                out[dst++] = (byte) offset;
                out[dst++] = (byte) (offset >>> 8);
                // Stored minus 3, so one byte covers lengths 3 to 258.
                out[dst++] = (byte) (matchLen - MIN_MATCH);
                cword |= 1 << bits;
                src += matchLen;
            } else {
                out[dst++] = source[src++];
            }
            bits++;
        }
        writeInt(out, cwordPos, cword | 0x80000000);
        // No saving means stored output, which is always the case for empty input (13 bytes ≥ 9).
        if (dst >= HEADER_LEN + source.length) {
            return stored(source, level);
        }
        writeHeader(out, true, level, dst, source.length);
        return java.util.Arrays.copyOf(out, dst);
    }

    public static byte[] decompress(byte[] source) {
        int size = readInt(source, 5);
        byte[] out = new byte[size];
        // Flag bit 0 clear means stored data. The level bits are not read.
        if ((source[0] & 1) == 0) {
            System.arraycopy(source, HEADER_LEN, out, 0, size);
            return out;
        }
        int src = HEADER_LEN;
        int dst = 0;
        // Starting at 1 forces a control word to load before the first item.
        int cword = 1;
        while (dst < size) {
            if (cword == 1) {
                cword = readInt(source, src);
                src += 4;
            }
            if ((cword & 1) == 1) {
                int offset = (source[src] & 0xFF) | (source[src + 1] & 0xFF) << 8;
                int matchLen = (source[src + 2] & 0xFF) + MIN_MATCH;
                src += 3;
                for (int i = 0; i < matchLen; i++, dst++) {
                    // The byte-by-byte copy lets overlapping matches repeat fresh output, as in
                    // the "aaaaaa" run.
                    out[dst] = out[dst - offset];
                }
            } else {
                out[dst++] = source[src++];
            }
            cword >>>= 1;
        }
        return out;
    }

    private static byte[] stored(byte[] source, int level) {
        byte[] out = new byte[HEADER_LEN + source.length];
        System.arraycopy(source, 0, out, HEADER_LEN, source.length);
        writeHeader(out, false, level, out.length, source.length);
        return out;
    }

    private static void writeHeader(byte[] out, boolean compressed, int level, int compressedSize, int size) {
        // Bit 0 is the compressed flag, bits 2–3 hold the level, and 0x40 and 0x02 are always set.
        out[0] = (byte) (0x40 | (level & 3) << 2 | 0x02 | (compressed ? 1 : 0));
        writeInt(out, 1, compressedSize);
        writeInt(out, 5, size);
    }

    private static int hash(byte[] data, int pos) {
        int value = (data[pos] & 0xFF) | (data[pos + 1] & 0xFF) << 8 | (data[pos + 2] & 0xFF) << 16;
        return ((value >>> 12) ^ value) & (HASH_SIZE - 1);
    }

    private static void writeInt(byte[] out, int pos, int value) {
        out[pos] = (byte) value;
        out[pos + 1] = (byte) (value >>> 8);
        out[pos + 2] = (byte) (value >>> 16);
        out[pos + 3] = (byte) (value >>> 24);
    }

    private static int readInt(byte[] in, int pos) {
        return (in[pos] & 0xFF) | (in[pos + 1] & 0xFF) << 8 | (in[pos + 2] & 0xFF) << 16 | (in[pos + 3] & 0xFF) << 24;
    }
}
