/*
 * Checks the statement screen PermissionManager puts on top during a permission request. setUp
 * starts the SDK and tearDown resets it. One test schedules a statement, lets a second of
 * main-looper time pass, and builds the started PermissionStatementActivity from its intent to
 * read the text. It then cancels and expects the screen to finish. The other test makes a request
 * that is answered at once and expects both callbacks, in order, with no activity started.
 */
package com.xm.ark.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.R;
import com.xm.ark.SdkStarted;
import com.xm.ark.adcore.core.SceneAdParams;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A permission request (PermissionManager.requestPermission, which a web page calls) shows its
 * statement on top while the system asks, and takes it away with the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    @Before
    public void setUp() throws Exception {
        SdkStarted.with(RuntimeEnvironment.getApplication(), SceneAdParams.builder().build());
    }

    @After
    public void tearDown() throws Exception {
        SdkStarted.reset();
    }

    /**
     * Moves the main looper's clock forward one second and runs every task due by then, so work
     * posted with a delay of up to a second runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theStatementShowsWhileAskedAndGoesWithTheAnswer() {
        // Only schedules the statement; it appears after the idle, not at once.
        PermissionManager.getInstance().scheduleStatement("We read the storage to save your photos");
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionStatementActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        PermissionStatementActivity statement = Robolectric.buildActivity(PermissionStatementActivity.class, intent).setup().get();
        assertEquals("We read the storage to save your photos", ((TextView) statement.findViewById(R.id.text)).getText().toString());

        // Cancelling must finish the statement screen that is already showing, not just drop a
        // pending start.
        PermissionManager.getInstance().cancelStatement();
        idle();
        assertTrue(statement.isFinishing());
    }

    @Test
    public void anAnswerAtOnceShowsNoStatement() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // the permission's name is a hidden string, undeclared: utilcode's PermissionUtils answers at once,
        // through both callbacks (granted with none to ask, then denied)
        PermissionManager.getInstance().requestPermission(activity, "why we ask",
                () -> heard.add("granted"), () -> heard.add("denied"));
        // This idle also gives any scheduled statement time to start, so the null that follows
        // means none was ever started.
        idle();
        assertEquals(List.of("granted", "denied"), heard);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
