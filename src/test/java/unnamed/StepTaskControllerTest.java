package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.quavafen.stepaward.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The step task: the server's task index reaches the listener; after six failed asks it resets. */
@RunWith(RobolectricTestRunner.class)
public class StepTaskControllerTest {

    private MockWebServer server;
    private final List<String> events = new ArrayList<>();
    private StepTaskController controller;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start("/step");
        Application app = RuntimeEnvironment.getApplication();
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
