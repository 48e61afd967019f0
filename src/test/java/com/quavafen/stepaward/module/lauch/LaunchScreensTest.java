package com.quavafen.stepaward.module.lauch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreensTest {

    /** A notification opens the launcher with extras: the main screen gets them and the launch is marked finished. */
    @Test
    public void launcherHandsItsExtrasToTheMainScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("extraType", 30);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(30, next.getIntExtra("extraType", 0));
        assertTrue(activity.isFinishing());
        assertTrue(LaunchActivity.isLaunchFinished());
    }

    /** The splash-ad screen closes after its ad and, alone in its task, opens the main screen. */
    @Test
    public void splashAdScreenClosesAfterTheAd() {
        int finishedBefore = LaunchAdActivity.getAdsFinished();
        LaunchAdActivity activity = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        new LaunchAdResultCallback(activity).invoke(Boolean.TRUE);

        assertTrue(activity.isAdShown());
        assertTrue(activity.isFinishing());
        assertEquals(finishedBefore + 1, LaunchAdActivity.getAdsFinished());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
