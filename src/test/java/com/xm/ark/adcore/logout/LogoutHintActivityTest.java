/*
 * Starts the SDK with the app's own params and asks LogoutHintActivity to start. It then builds
 * the activity from the intent that was sent and checks that the notice shows and that the exit
 * button finishes the screen.
 */
package com.xm.ark.adcore.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obraren.step_obraren.application.AppLaunchInitializer;
import com.xm.ark.R;
import com.xm.ark.SdkStarted;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The logout notice: started by the SDK, it tells the account is closed and its exit closes the app. */
@RunWith(RobolectricTestRunner.class)
public class LogoutHintActivityTest {

    /**
     * Undoes SdkStarted.with so later tests in the sandbox see the SDK not started.
     */
    @After
    public void tearDown() throws Exception {
        SdkStarted.reset();
    }

    @Test
    public void theNoticeOpensAndItsExitClosesTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkStarted.with(app, new AppLaunchInitializer().buildSceneAdParams(app));
        LogoutHintActivity.start(app);
        // Runs any work that start posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoutHintActivity.class.getName(), intent.getComponent().getClassName());
        // resolveActivity returns null unless the manifest declares the activity.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        LogoutHintActivity notice = Robolectric.buildActivity(LogoutHintActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, notice.findViewById(R.id.view_logouted).getVisibility());
        notice.findViewById(R.id.btn_logouted_exit).performClick();
        // isFinishing is true once the exit click has called finish.
        assertTrue(notice.isFinishing());
    }
}
