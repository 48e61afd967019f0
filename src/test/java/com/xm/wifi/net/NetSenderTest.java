/*
 * Exercises NetSender.send against a local MockWebServer by replacing the static Volley queue in
 * VolleyNetworkClient with one whose HurlStack rewrites every url into a path on that server.
 * setUp saves the app's queue before the swap and tearDown stops the test queue and puts the saved
 * one back, so later tests use the app's queue again. send blocks the test thread until a callback
 * fires, idling the main looper because Volley delivers responses there.
 */
package com.xm.wifi.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import unnamed.VolleyNetworkClient;

/**
 * The signed POST: its host is a hidden string (empty here), so the request path is what
 * DeviceInfo.buildSignature gives; the test's Volley queue sends that path to a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class NetSenderTest {

    private final MockWebServer server = new MockWebServer();
    private RequestQueue appQueue;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        appQueue = VolleyNetworkClient.requestQueue;
        VolleyNetworkClient.requestQueue = new RequestQueue(new NoCache(),
                new BasicNetwork(new HurlStack(url -> server.url("/" + url).toString())));
        VolleyNetworkClient.requestQueue.start();
    }

    @After
    public void tearDown() throws Exception {
        VolleyNetworkClient.requestQueue.stop();
        VolleyNetworkClient.requestQueue = appQueue;
        server.shutdown();
    }

    private String send() throws Exception {
        // A one-element array lets the anonymous callback store a result that the enclosing method
        // then reads.
        String[] result = new String[1];
        NetSender.send(new JSONObject().put("step", 3000), new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                result[0] = "ok " + data;
            }

            @Override
            public void onFailure(String code, String msg) {
                result[0] = "fail";
            }
        });
        // Up to 500 rounds of 10 ms, about five seconds; a null return means neither callback ran.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    @Test
    public void postsTheBodyUnderTheSignedPathAndHandsBackTheAnswer() throws Exception {
        // The answer holds true under the empty key plus a data field; the data is handed back as
        // a Boolean, giving "ok true".
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":true}"));
        assertEquals("ok true", send());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // the signature: the flag 1 (FeatureToggle off), then the time in milliseconds
        assertTrue(request.getPath(), request.getPath().matches("/1\\d{13}"));
        String body = request.getBody().readUtf8();
        // contains rather than equals, so other fields around the step object in the body do not
        // fail the test.
        assertTrue(body, body.contains("{\"step\":3000}"));
    }

    @Test
    public void anAnswerWithoutDataIsAFailure() throws Exception {
        // The same answer without a data field ends in onFailure.
        server.enqueue(new MockResponse().setBody("{\"\":true}"));
        assertEquals("fail", send());
    }
}
