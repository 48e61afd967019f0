/*
 * Drives an account login through LoginPresenter against a local mock server and a callback view,
 * then checks that the server's token is stored and that the settings refresh empties the stored
 * token. The login result arrives asynchronously, so the test pumps the Robolectric main looper
 * until the view reports either outcome.
 */
package com.quavafen.stepaward.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quavafen.stepaward.module.setting.SettingPresenter;
import com.quavafen.stepaward.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import unnamed.LoginView;
import unnamed.UserPrefs;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    /** An account login keeps the server's token for the user; the settings' logout clears it. */
    @Test
    public void loginKeepsTheTokenAndLogoutClearsIt() throws Exception {
        MockWebServer server = AppServer.start("/api");
        Application app = RuntimeEnvironment.getApplication();
        // The single queued answer serves the login request; its data.token value "tok" is what
        // the later assertion expects to read back through UserPrefs.
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":{\"token\":\"tok\"}}"));

        // One-slot array so the anonymous view can record its outcome; null means no callback yet,
        // which the poll loop below depends on.
        String[] shown = new String[1];
        LoginPresenter login = new LoginPresenter(app, new LoginView() {
            @Override
            public void showLoginSuccess() {
                shown[0] = "ok";
            }

            @Override
            public void showLoginError(String message) {
                shown[0] = "error " + message;
            }
        });
        login.loginWithAccount("info", "extra", "pw", "user", "");
        // Polls at most 500 times with 10 ms sleeps, about five seconds, idling the main looper
        // each round so a callback posted there runs; stops as soon as either view method fills
        // the slot.
        for (int i = 0; i < 500 && shown[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The server is shut down before the assertions, so a failing assertion does not leave it
        // running.
        server.shutdown();
        assertEquals("ok", shown[0]);
        assertEquals("tok", UserPrefs.getUserId());

        boolean[] done = new boolean[1];
        // The assertion right after expects the callback to have run by the time refreshSettings
        // returns, with no looper idle in between.
        new SettingPresenter(app, () -> done[0] = true).refreshSettings();
        assertTrue(done[0]);
        assertEquals("", UserPrefs.getToken());
    }
}
