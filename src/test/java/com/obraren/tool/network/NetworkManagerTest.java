/*
 * Runs NetworkManager end to end against a MockWebServer. setUp starts the server through
 * AppServer, which writes its URL into the app's local network config, and then initializes Utils.
 * Each test enqueues a canned body, calls post, and checks what reached the callback and the
 * server. tearDown shuts the server down, so the next test gets a new one.
 */
package com.obraren.tool.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The request facade as the Application sets it up, through Volley, against a server on 127.0.0.1
 * that the local config names.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    /**
     * The response's data object is parsed into this shape, with fields named after its keys coin
     * and title.
     */
    public static class Reward {
        public int coin;
        public String title;
    }

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start("/api");
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String[] post() {
        // Slot 0 holds the outcome, "ok" or "fail", and slot 1 the detail; an array lets the
        // anonymous callback hand results back.
        String[] result = new String[2];
        NetworkManager.getServiceByName(NetworkParams.withHostPrefix(""))
                .addParam("step", 3000)
                .execute(new IResponse<Reward>() {
                    @Override
                    public void onSuccess(Reward data) {
                        result[0] = "ok";
                        result[1] = data.title + ":" + data.coin;
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        result[0] = "fail";
                        result[1] = code;
                    }
                });
        // Up to 500 rounds of an idle main looper plus a 10 ms sleep, about 5 s, give the callback
        // time to run. An interrupt ends the wait early, and result[0] may then stay null.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        return result;
    }

    @Test
    public void postsTheParamsAndHandsTheParsedDataToTheCaller() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":{\"coin\":88,\"title\":\"steps\"}}"));
        String[] result = post();
        assertEquals("ok", result[0]);
        assertEquals("steps:88", result[1]);
        // takeRequest returns the request the server recorded, so the sent JSON can be checked
        // after the callback.
        String sent = server.takeRequest().getBody().readUtf8();
        assertTrue(sent, sent.contains("\"step\":3000"));
    }

    @Test
    public void aFailureFlagOrAnHttpErrorReachesTheCallerAsAMappedError() {
        // A body whose flag is false fails with code "0" even over HTTP 200; below, a 500 status
        // reaches the caller as "500".
        server.enqueue(new MockResponse().setBody("{\"\":false}"));
        String[] result = post();
        assertEquals("fail", result[0]);
        assertEquals("0", result[1]);

        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        result = post();
        assertEquals("fail", result[0]);
        assertEquals("500", result[1]);
    }
}
