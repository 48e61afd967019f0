package com.quavafen.stepaward;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Supplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.RuntimeEnvironment;

/**
 * The app's server for a test: a server on 127.0.0.1 that the local config file (files/network_config,
 * line 3, the host the code reads when no Wo provider is registered) names as the main host.
 */
public final class AppServer {

    private AppServer() {
    }

    /** Starts the server and points the app's main host at {@code path} on it. */
    public static MockWebServer start(String path) throws IOException {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "network_config").toPath(),
                ("\n\n" + server.url(path)).getBytes(StandardCharsets.UTF_8));
        return server;
    }

    /** Starts the server on {@code path}, answering every request with the body {@code answer} gives at that time. */
    public static MockWebServer startAnswering(String path, Supplier<String> answer) throws IOException {
        MockWebServer server = start(path);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(answer.get());
            }
        });
        return server;
    }
}
