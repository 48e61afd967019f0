package com.xm.ark.encode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSAUtilsTest {
    @Test
    public void splitsIntoBlocksOfTheCipherSizeWithTheRestLast() {
        byte[][] blocks = RSAUtils.splitBytes(new byte[]{1, 2, 3, 4, 5}, 2);
        assertEquals(3, blocks.length);
        assertArrayEquals(new byte[]{3, 4}, blocks[1]);
        assertArrayEquals(new byte[]{5}, blocks[2]);
        assertEquals(2, RSAUtils.splitBytes(new byte[4], 2).length);
    }

    @Test
    public void writesEachByteAsTwoHexDigits() {
        assertEquals("000fff80", RSAUtils.bytesToHexString(new byte[]{0, 15, -1, -128}));
    }
}
