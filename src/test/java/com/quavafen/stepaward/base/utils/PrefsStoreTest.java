package com.quavafen.stepaward.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {
    @Test
    public void committedValuesAreReadBackByALaterStore() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsStore store = PrefsStore.open(context, "prefs_store_test", Context.MODE_PRIVATE);
        store.putString("name", "steps");
        store.putInt("count", 7);
        store.putBoolean("on", true);
        assertTrue(store.commit());

        PrefsStore later = PrefsStore.open(context, "prefs_store_test", Context.MODE_PRIVATE);
        assertEquals("steps", later.getString("name", ""));
        assertEquals(7, later.getInt("count", 0));
        assertTrue(later.getBoolean("on", false));
        assertEquals(3, later.getInt("missing", 3));
    }
}
