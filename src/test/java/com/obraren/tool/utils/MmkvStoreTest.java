package com.obraren.tool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MmkvStoreTest {

    @Test
    public void storesEachTypeAndGivesDefaultsForMissingKeys() {
        MmkvStore.putString("token", "abc");
        MmkvStore.putInteger("count", 7);
        MmkvStore.putLong("time", 1234567890123L);
        MmkvStore.putBoolean("shown", true);
        MmkvStore.putDouble("ecpm", 2.5);
        MmkvStore.putParcelable("pos", new Point(3, 4));

        assertEquals("abc", MmkvStore.getString("token"));
        assertEquals(7, MmkvStore.getInt("count"));
        assertEquals(1234567890123L, MmkvStore.getLong("time"));
        assertTrue(MmkvStore.getBoolean("shown"));
        assertEquals(2.5, MmkvStore.getDouble("ecpm"), 0);
        assertEquals(new Point(3, 4), MmkvStore.getParcelable("pos", Point.class));

        assertEquals("", MmkvStore.getString("missing"));
        assertEquals(5, MmkvStore.getIntWithDefault("missing", 5));
        assertFalse(MmkvStore.getBoolean("missing"));
        assertNull(MmkvStore.getParcelable("missing", Point.class));
    }
}
