/*
 * Runs the JSON request that NetRequest uses against a small HTTP server on the loopback address.
 * The server answers each connection with the status and body the test has set, gzip-compressed.
 * setUp opens the server on a free port and starts a daemon thread that serves one connection at a
 * time until tearDown closes the socket. Each test must write status and answer before it sends,
 * because the server thread reads both fields at every accepted connection. send queues the
 * request and polls the main looper until either listener records a result.
 */
package com.xm.ark.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.ServerError;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ApiResponse;

/**
 * The JSON request of NetRequest against a server on 127.0.0.1. The server's field names are hidden
 * strings in the app (they read as ""), so the answers here key their status and data on "".
 */
@RunWith(RobolectricTestRunner.class)
public class QuavafenJsonObjectRequestTest {

    /**
     * Bound to port 0, so the system picks a free port. Tests reach it through getLocalPort.
     */
    private ServerSocket server;
    /**
     * Volatile because the test thread writes status and answer and the server thread reads them.
     */
    private volatile int status;
    private volatile String answer;

    /**
     * A bare HTTP responder: the app names its header field with a hidden string, i.e. "", which
     * a stricter server would refuse.
     */
    @Before
    public void setUp() throws Exception {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            // When tearDown closes the socket, accept throws a SocketException, which is an
            // IOException and is swallowed; isClosed then ends the loop.
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                    int length = 0;
                    // Reads header lines up to the blank line that ends them, or to the end of the
                    // stream; only Content-Length is kept.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            // 15 is the length of "content-length:", so "Content-Length: 42"
                            // leaves " 42", which trims to 42.
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    // Consumes the request body before answering. The ISO-8859-1 reader maps each
                    // byte to one char, so the char count equals the byte count.
                    in.skip(length);
                    ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
                    // The try-with-resources closes the gzip stream, which writes the gzip trailer
                    // before gzipped.size() is read for the header.
                    try (GZIPOutputStream gzip = new GZIPOutputStream(gzipped)) {
                        gzip.write(answer.getBytes(StandardCharsets.UTF_8));
                    }
                    OutputStream out = socket.getOutputStream();
                    // Content-Length is the compressed size, and Connection: close ends each
                    // exchange. No Content-Encoding header is sent, so the expected results come
                    // only if the request inflates the body itself.
                    out.write(("HTTP/1.1 " + status + " X\r\nContent-Length: " + gzipped.size()
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    out.write(gzipped.toByteArray());
                    out.flush();
                } catch (IOException ignored) {
                }
            }
        });
        // Daemon so a thread blocked in accept never keeps the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    /**
     * What NetRequest.request() adds to the queue, less its signed header: the signature comes
     * from EncodeUtils' native library, which is not in the tree.
     */
    private Object send() throws InterruptedException {
        // The success and error listeners both write here: a JSONObject on success and a Volley
        // error otherwise, so callers tell the outcome by its type.
        AtomicReference<Object> result = new AtomicReference<>();
        Application app = RuntimeEnvironment.getApplication();
        NetWorker.getRequestQueue(app).add(new QuavafenJsonObjectRequest(Request.Method.POST,
                "http://127.0.0.1:" + server.getLocalPort() + "/coin",
                NetSeverUtils.getParamJsonObject(new JSONObject()), "{}", result::set, result::set));
        // Up to 500 passes of 10 ms, about five seconds. Each pass idles the main looper, where
        // Volley posts its delivery. Returns null if nothing arrived.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void deliversTheDataOfASuccessfulAnswer() throws Exception {
        status = 200;
        // The data object sits one level down; the listener gets only that inner object, so coin
        // is read straight from it.
        answer = "{\"\":{\"coin\":5}}";
        Object result = send();
        assertTrue(String.valueOf(result), result instanceof JSONObject);
        assertEquals(5, ((JSONObject) result).getInt("coin"));
    }

    @Test
    public void mapsABusinessFailureAndAnHttpErrorToErrors() throws Exception {
        status = 200;
        // A number where the data object would be is taken as a business failure: 3 arrives as a
        // QuavafenServerError with error code 3.
        answer = "{\"\":3}";
        Object result = send();
        assertTrue(String.valueOf(result), result instanceof QuavafenServerError);
        assertEquals(3, ((QuavafenServerError) result).getErrorCode());

        // A 500 status gives Volley's ServerError whatever the body holds.
        status = 500;
        answer = "{}";
        assertTrue(send() instanceof ServerError);
    }

    @Test
    @Config(instrumentedPackages = "com.xm.ark.encode")
    public void requestUtilHandsABusinessFailureToItsCallerOnce() throws Exception {
        status = 200;
        answer = "{\"\":3}";
        List<ApiResponse<BaseModel>> results = new ArrayList<>();
        // The anonymous controller points its URL at the local server, so RequestUtil's full path
        // runs against the canned answer.
        RequestUtil.request(new BaseNetController(RuntimeEnvironment.getApplication()) {
            @Override
            protected String getFunName() {
                return "";
            }

            @Override
            protected String getUrl(String path) {
                return "http://127.0.0.1:" + server.getLocalPort() + path;
            }
        }, null, Request.Method.POST, "/coin", BaseModel.class, null, results::add);
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one result shows the failure reaches the callback once, not twice.
        assertEquals(1, results.size());
        assertEquals(3, results.get(0).getData().getCode());
    }

    @Test
    public void theGzipRequestBuildsItsHeadersFromAnEmptyHeaderString() throws Exception {
        // Only builds the request and reads its headers; nothing is sent, and the listeners are
        // null.
        assertNotNull(new QuavafenJsonObjectGzipRequest(Request.Method.POST, "http://127.0.0.1/",
                new JSONObject(), "", null, null).getHeaders());
    }
}
