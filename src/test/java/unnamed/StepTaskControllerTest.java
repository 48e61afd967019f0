package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The step task: the server's task index reaches the listener; after six failed asks it resets. */
@RunWith(RobolectricTestRunner.class)
public class StepTaskControllerTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();
    private StepTaskController controller;

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        Files.write(new File(app.getFilesDir(), "network_config").toPath(),
                ("\n\n" + server.url("/step")).getBytes(StandardCharsets.UTF_8));
        controller = new StepTaskController(app, new SelectionListener() {
            @Override
            public void onReset() {
                events.add("reset");
            }

            @Override
            public void onIndexSelected(int index) {
                events.add("index " + index);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void waitForEvent() throws InterruptedException {
        for (int i = 0; i < 1000 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void fetchesTheTaskIndexForTheListener() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":2}"));
        controller.fetchConfig();
        waitForEvent();
        assertEquals("[index 2]", events.toString());
        assertEquals("GET", server.takeRequest().getMethod());
    }

    @Test
    public void givesUpAfterSixFailedAsks() throws Exception {
        for (int i = 0; i < 6; i++) {
            server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        }
        controller.fetchConfig();
        waitForEvent();
        assertEquals("[reset]", events.toString());
        assertEquals(6, server.getRequestCount());
    }
}
