/*
 * Starts the reward dialog with 3000 steps and a reward of 50 against a mock server holding one
 * queued answer with an empty data object. It waits until the reward text reads the granted
 * string, checks that exactly one request was made, then closes the dialog.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDialogRewardActivityTest {

    /** The dialog claims its steps' reward from the server, shows it granted, and closes. */
    @Test
    public void claimsTheRewardAndCloses() throws Exception {
        MockWebServer server = AppServer.start("/api");
        Application app = RuntimeEnvironment.getApplication();
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":{}}"));

        Intent intent = new Intent(app, VideoDialogRewardActivity.class)
                .putExtra(VideoDialogRewardActivity.EXTRA_STEP, 3000)
                .putExtra(VideoDialogRewardActivity.EXTRA_REWARD, 50);
        VideoDialogRewardActivity activity = Robolectric.buildActivity(VideoDialogRewardActivity.class, intent).setup().get();
        TextView reward = activity.findViewById(R.id.tv_reward);
        String granted = app.getString(R.string.video_reward_granted);
        // The claim's answer arrives asynchronously, so the loop idles the main looper up to 500
        // times with 10 ms sleeps, about five seconds. It stops once the text matches.
        for (int i = 0; i < 500 && !granted.contentEquals(reward.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(granted, reward.getText().toString());
        // One request shows the claim is sent once for the opened dialog.
        assertEquals(1, server.getRequestCount());
        server.shutdown();

        // Closing comes after the server is shut down, and the close button alone must finish the
        // activity.
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
