package com.xm.ark.adcore.core.launch;

import static org.junit.Assert.assertEquals;

import com.xm.ark.adcore.core.AdSdkFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A launch payload goes through LaunchDispatcher: its jump data sets the channel, then the handler
 * chain is asked. The payload's keys are hidden strings in the app (they read as "").
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchDispatcherTest {

    @Test
    public void jumpDataOfAPayloadSetsTheChannel() {
        LaunchDispatcher.launchFromJson(RuntimeEnvironment.getApplication(), "{\"\":{\"\":\"channel-7\"}}");
        assertEquals("channel-7", AdSdkFacade.getPendingChannel());
    }
}
