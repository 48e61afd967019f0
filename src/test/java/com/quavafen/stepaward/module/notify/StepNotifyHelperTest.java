/*
 * Checks two notification paths under Robolectric. StepNotifyHelper.scheduleNotify, fed by a mock
 * server that answers every request with the same JSON, posts an ongoing step notification that
 * NotifyTransplantActivity removes. NotifyTopPushHelper's top push starts NotifyTopPushActivity,
 * whose banner click launches LaunchActivity and finishes the banner. Both tests read the shadow
 * notification manager or the shadow application's queue of started intents rather than real
 * system state.
 */
package com.quavafen.stepaward.module.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.utils.MmkvStore;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class StepNotifyHelperTest {

    /**
     * The schedule that the main screen runs on resume posts the step notification from the server's
     * "remain" and guide answers (one server on 127.0.0.1 gives both); its close button's screen
     * takes it away.
     */
    @Test
    public void theScheduledNotifyPostsTheStepNotificationAndItsCloseTakesItAway() throws Exception {
        // startAnswering gives this same body to every request, so each query the schedule makes
        // sees remain "12.5" and newUser false.
        MockWebServer server = AppServer.startAnswering("/api", () -> "{\"\":true,\"data\":{\"remain\":\"12.5\",\"newUser\":false}}");
        Application app = RuntimeEnvironment.getApplication();
        // Stores 0 under the decoded key before scheduling, so the run does not depend on what an
        // earlier test left in that entry.
        MmkvStore.putLong(StringTransformUtils.decode(""), 0L);
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        // The process lifecycle owner is passed as the lifecycle the schedule follows; posting is
        // asynchronous, so the loop below idles the main looper up to 500 times, 10 ms apart,
        // until a notification appears.
        StepNotifyHelper.scheduleNotify(app, ProcessLifecycleOwner.get());
        for (int i = 0; i < 500 && notifications.size() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        server.shutdown();
        assertEquals(1, notifications.size());
        // The step notification is looked up by its id, 30.
        Notification posted = notifications.getNotification(30);
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away, so removing it takes
        // an explicit cancel such as the close screen's.
        assertTrue((posted.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Checks the custom content view's layout id rather than the text it shows.
        assertEquals(R.layout.layout_step_notification_cash, posted.contentView.getLayoutId());
        // The guide answer's newUser false is expected to leave the guide marked finished.
        assertTrue(GuideRewardUtils.isFinishGuide());

        // Only setting up the close activity, with no click, must already cancel the notification.
        Robolectric.buildActivity(NotifyTransplantActivity.class).setup();
        assertEquals(0, notifications.size());
        assertTrue(NotifyTransplantActivity.dataStatusAvailable());
    }

    /** The top push opens its banner with the title; a tap on the banner opens the app. */
    @Test
    public void theTopPushOpensItsBannerWhichOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        boolean[] called = new boolean[1];
        // The callback is a Kotlin function type called from Java, hence the explicit Unit return;
        // the test expects it to run inside startTopPush.
        NotifyTopPushHelper.INSTANCE.startTopPush(true, "new message", () -> {
            called[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(called[0]);
        // getNextStartedActivity pops the shadow application's queue of started intents, so the
        // later call after the click sees the next one.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyTopPushActivity.class.getName(), started.getComponent().getClassName());

        // The banner is built from the captured intent so it receives the title passed to
        // startTopPush.
        NotifyTopPushActivity banner = Robolectric.buildActivity(NotifyTopPushActivity.class, started).setup().get();
        assertEquals("new message", ((TextView) banner.findViewById(R.id.tv_title)).getText().toString());
        // One click on the banner root must both start LaunchActivity and finish the banner.
        banner.findViewById(R.id.layout_notification).performClick();
        assertEquals(LaunchActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(banner.isFinishing());
    }
}
