package com.xm.ark.base.utils.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.xm.ark.base.utils.device.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharePrefenceUtilsTest {

    @Test
    public void theFirstLaunchTimeIsStoredOnceAndReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long before = System.currentTimeMillis();
        long first = AppUtils.getAppFirstLaunchTime(context);
        Thread.sleep(5);
        assertTrue(first >= before);
        assertEquals(first, AppUtils.getAppFirstLaunchTime(context));
    }
}
