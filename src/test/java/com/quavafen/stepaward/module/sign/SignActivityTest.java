/*
 * Checks SignActivity's sign button against a mock server: a double click sends one request, a
 * success leaves signing disabled, and an HTTP 500 re-enables signing and shows the sign_failed
 * toast. setUp starts a fresh server per test and tearDown shuts it down; signOnce holds the
 * clicking and waiting both tests share.
 */
package com.quavafen.stepaward.module.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The sign page's steps, as its sign button runs them, against a server on 127.0.0.1. The reward
 * request after a sign goes to a hidden address, so it is not followed here.
 */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    /**
     * Fresh per test; each test enqueues exactly one answer before calling signOnce.
     */
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start("/api");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Opens the page and clicks the sign button twice in a row; the tests expect the second click
     * to be ignored, seen as a request count of 1. It waits up to about 5 s for the request to
     * reach the server, then idles the main looper 50 times, 10 ms apart, so the response callback
     * and its UI updates run.
     */
    private SignActivity signOnce() throws Exception {
        SignActivity activity = Robolectric.buildActivity(SignActivity.class,
                new Intent(app, SignActivity.class)).setup().get();
        View button = activity.findViewById(R.id.tv_sign_title);
        button.performClick();
        button.performClick();
        for (int i = 0; i < 500 && server.getRequestCount() < 1; i++) {
            Thread.sleep(10);
        }
        // A fixed number of rounds rather than a condition, since success and failure change
        // different state.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return activity;
    }

    @Test
    public void theSignButtonSignsOnceAndStaysOff() throws Exception {
        // An empty data object is enough for the sign to count as a success.
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":{}}"));
        SignActivity activity = signOnce();
        assertEquals(1, server.getRequestCount());
        assertFalse(activity.isSignEnabled());
        assertFalse(activity.findViewById(R.id.tv_sign_title).isEnabled());
    }

    @Test
    public void aFailedSignTellsTheUserAndLetsThemSignAgain() throws Exception {
        // A 500 status makes the sign count as failed.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        SignActivity activity = signOnce();
        assertEquals(1, server.getRequestCount());
        assertTrue(activity.isSignEnabled());
        // ShadowToast reports the text of the most recent toast shown.
        assertEquals(app.getString(R.string.sign_failed), ShadowToast.getTextOfLatestToast());
    }
}
