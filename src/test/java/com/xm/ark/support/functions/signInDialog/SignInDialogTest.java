package com.xm.ark.support.functions.signInDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The sign-in dialog in its three-day window (the seven-day progress sets colours parsed from hidden
 * strings, which Color.parseColor refuses): its data shows, the extra-video award adds to the
 * reward, double with no ad says so, and "more" closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {

    @Test
    public void threeDaySignInShowsItsDataAndButtonsAct() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SignInDialog.class)
                .putExtra(SignInDialog.CONFIG_STRING, "{\"reward\":100,\"sign3WithCount\":\"2\"}");
        ActivityController<SignInDialog> controller = Robolectric.buildActivity(SignInDialog.class, intent).setup();
        SignInDialog dialog = controller.get();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.sceneadsdk_signIn_3count).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.sceneAdSd_video_ad_btn).getVisibility());

        SignInJddAwardBean award = new SignInJddAwardBean();
        award.setCoinCount(50);
        EventBus.getDefault().post(new SignInJddDataEvent(2, award));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("150", ((TextView) dialog.findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());

        dialog.findViewById(R.id.sceneAdSd_double_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.sceneadsdk_winning_dialog_no_ad_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());

        dialog.findViewById(R.id.sceneAdSd_more_btn).performClick();
        // the back-route extra shares the config's (hidden) key: finish goes that way first, closing 0.5 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isFinishing());
        controller.destroy();
    }
}
