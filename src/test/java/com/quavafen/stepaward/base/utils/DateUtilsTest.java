package com.quavafen.stepaward.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    @Test
    public void timesShorterThanThirteenDigitsAreSeconds() {
        assertEquals(DateUtils.formatTime(1_700_000_000_000L, "yyyy-MM-dd HH:mm:ss"),
                DateUtils.formatTime(1_700_000_000L, "yyyy-MM-dd HH:mm:ss"));
    }
}
