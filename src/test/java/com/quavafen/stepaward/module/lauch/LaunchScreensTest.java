package com.quavafen.stepaward.module.lauch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.R;
import com.xm.ark.SdkStarted;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's flow on a first start (the ad SDK's entry signs with EncodeUtils, instrumented as in AppStartTest). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.xm.ark.encode")
public class LaunchScreensTest {

    @After
    public void tearDown() throws Exception {
        SdkStarted.reset();
    }

    /** The launcher as a first start shows it: its privacy agreement pressed, the flow's requests answered. */
    private static LaunchActivity launchAndPress(Intent intent, int... buttons) throws InterruptedException {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        for (int button : buttons) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
        }
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return activity;
    }

    /** A notification opens the launcher with extras: once the user agrees, the main screen gets them and the launcher closes. */
    @Test
    public void launcherHandsItsExtrasToTheMainScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("extraType", 30);
        LaunchActivity activity = launchAndPress(intent, R.id.agree);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(30, next.getIntExtra("extraType", 0));
        assertTrue(activity.isFinishing());
    }

    /** A later start in the same process asks for the agreement again, now tracked by the ad SDK at once (no longer pending): agreeing opens the main screen. */
    @Test
    public void asksAgainAfterAnAgreement() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        launchAndPress(intent, R.id.agree);
        LaunchActivity again = launchAndPress(intent, R.id.agree);

        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** Refusing the privacy agreement twice closes the launcher without the main screen. */
    @Test
    public void refusingTheAgreementTwiceClosesTheApp() throws Exception {
        LaunchActivity activity = launchAndPress(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class),
                R.id.disagree, R.id.disagree);

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The splash-ad screen asks the tool launch provider; its answer closes it and, alone in its task, it opens the main screen. */
    @Test
    public void splashAdScreenClosesOnTheLaunchCheck() throws Exception {
        LaunchAdActivity activity = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
