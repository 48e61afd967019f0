/*
 * Starts a mock server under /api and queues one group answer. It checks that
 * FloatWindowABManager's init fetches the group and passes the bean to a callback registered
 * before init.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.quavafen.stepaward.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowABManagerTest {

    /** The day's first init asks the server for the group and hands it to the waiting listeners. */
    @Test
    public void initFetchesTheGroupForTheListeners() throws Exception {
        MockWebServer server = AppServer.start("/api");
        Application app = RuntimeEnvironment.getApplication();
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":{\"group\":\"b\"}}"));

        // A one-element array lets the lambda store the bean, since a lambda can only capture
        // effectively final locals.
        FloatWindowABBean[] got = new FloatWindowABBean[1];
        FloatWindowABManager manager = FloatWindowABManager.getInstance();
        manager.addCallback(bean -> got[0] = bean);
        manager.init(app);
        // The fetch completes asynchronously, so the loop idles the main looper and sleeps. It
        // runs up to 500 rounds of 10 ms, about five seconds, and stops as soon as the bean
        // arrives.
        for (int i = 0; i < 500 && got[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        server.shutdown();
        assertNotNull(got[0]);
        assertEquals("b", got[0].getGroup());
    }
}
