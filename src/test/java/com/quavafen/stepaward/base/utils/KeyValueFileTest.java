package com.quavafen.stepaward.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import unnamed.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class KeyValueFileTest {
    @Test
    public void anEmptyValueWritesNothingAndAMissingFileReadsEmpty() {
        KeyValueFile.saveValue("uid", "kv_test.txt", "");

        assertFalse(new File(StoragePaths.dataDir + "kv_test.txt").exists());
        assertEquals("", KeyValueFile.loadValue("kv_test.txt", "uid"));
    }
}
