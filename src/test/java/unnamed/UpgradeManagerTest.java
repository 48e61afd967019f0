package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obraren.tool.utils.MmkvStore;
import com.quavafen.stepaward.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The upgrade check (app version 201): a current version stops there; a newer one keeps the server's
 * bean and goes on to download the APK, where ApkHelper's file-name separator, a hidden string, stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {

    private static RuntimeException check(MockWebServer server, int maxVersion) throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":{\"url\":\"" + server.url("/app.apk")
                + "\",\"maxVersion\":" + maxVersion + ",\"isNeedForceUpdate\":true}}"));
        int requests = server.getRequestCount();
        UpgradeManager.checkUpgrade();
        for (int i = 0; i < 500 && server.getRequestCount() == requests; i++) {
            Thread.sleep(10);
        }
        try {
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (RuntimeException e) {
            return e;
        }
        return null;
    }

    @Test
    public void aNewerVersionGoesOnToTheDownloadAndACurrentOneStops() throws Exception {
        MockWebServer server = AppServer.start("/upgrade");
        Application app = RuntimeEnvironment.getApplication();
        UpgradeManager.init(app, null);

        assertEquals(null, check(server, 200));
        assertEquals("GET", server.takeRequest().getMethod());
        assertEquals("", MmkvStore.getString(""));

        RuntimeException stop = check(server, 300);
        assertTrue(MmkvStore.getString(""), MmkvStore.getString("").contains("app.apk"));
        assertTrue(String.valueOf(stop), stop instanceof StringIndexOutOfBoundsException);
        server.shutdown();
    }
}
