package com.quavafen.stepaward.module.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.quavafen.stepaward.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The sign page asks SignApi to sign in: a failure lets the user try again, a sign answer closes the sign. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    private static void waitFor(MockWebServer server, int requests) throws InterruptedException {
        for (int i = 0; i < 500 && server.getRequestCount() < requests; i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void signsInThroughTheServerAndShowsTheResult() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        Files.write(new File(app.getFilesDir(), "network_config").toPath(),
                ("\n\n" + server.url("/sign")).getBytes(StandardCharsets.UTF_8));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":{}}"));

        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        View title = activity.findViewById(R.id.tv_sign_title);
        title.performClick();
        waitFor(server, 1);
        assertEquals("POST", server.takeRequest().getMethod());
        assertTrue(activity.isSignEnabled());
        assertEquals(app.getString(R.string.sign_failed), ShadowToast.getTextOfLatestToast());

        title.performClick();
        waitFor(server, 2);
        assertEquals("/sign", server.takeRequest().getPath());
        assertFalse(activity.isSignEnabled());
        server.shutdown();
    }
}
