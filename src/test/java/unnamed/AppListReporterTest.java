package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.AppServer;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The installed-apps statistic the splash sends after the privacy agreement: when the server's config
 * asks for it, the user's apps are uploaded (to the app's server, here on 127.0.0.1).
 */
@RunWith(RobolectricTestRunner.class)
public class AppListReporterTest {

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

    private RecordedRequest next() throws InterruptedException {
        RecordedRequest request = null;
        for (int i = 0; i < 300 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(10, TimeUnit.MILLISECONDS);
        }
        return request;
    }

    @Test
    public void theUsersAppsAreUploadedWhenTheConfigAsks() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":{\"\":true}}"));
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":{}}"));

        AppListReporter.fetchConfig(Robolectric.buildActivity(Activity.class).setup().get());

        assertNotNull(next());
        RecordedRequest upload = next();
        assertNotNull(upload);
        String sent = upload.getBody().readUtf8();
        assertTrue(sent, sent.contains("com.example.game"));
    }
}
