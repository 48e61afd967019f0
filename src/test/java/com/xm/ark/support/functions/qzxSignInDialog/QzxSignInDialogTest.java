/*
 * Runs the new-user sign-in dialog in two tests. The first asks the support service to show it and
 * checks only the recorded start intent, then builds the dialog itself from the same bean and
 * checks, in order, the new-user block, the no-ad toast from double, the doubled reward after the
 * sign-in data event, and closing from the activity button. The second starts the dialog with no
 * extras and expects it to finish. Both set up the image loader first, before any dialog is built.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;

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
 * The 30-day sign-in dialog for a new user, opened by the support service; its data goes in under
 * its config key (a hidden string: the service puts the ad path under the same "" key last).
 */
@RunWith(RobolectricTestRunner.class)
public class QzxSignInDialogTest {

    @Test
    public void newUserSignInShowsItsDataAndButtonsAct() {
        Application app = RuntimeEnvironment.getApplication();
        // as the SDK's start does
        ImageOptionUtils.initImageLoaderConfig(app);
        // Reward 50 is the base for the later check: doubled, it reads "100"; isNewUser 1 is what
        // shows the new-user block.
        QzxSignInDialogBean bean = new QzxSignInDialogBean();
        bean.setReward(50);
        bean.setIsNewUser(1);
        bean.setRewardTitle("New-user red packet");
        // Robolectric only records this start and creates no activity, so the dialog is built
        // separately below from an intent carrying the same bean.
        ModuleService.getService(ISupportService.class).showQzxSignInDialog(bean, new SceneAdPath());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(QzxSignInDialog.class.getName(), started.getComponent().getClassName());

        Intent intent = new Intent(app, QzxSignInDialog.class).putExtra(QzxSignInDialog.CONFIG_JSON_OBJECT, bean);
        ActivityController<QzxSignInDialog> controller = Robolectric.buildActivity(QzxSignInDialog.class, intent).setup();
        QzxSignInDialog dialog = controller.get();
        // The new-user block and its title come from the bean's isNewUser flag and rewardTitle.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.sceneadsdk_newUser).getVisibility());
        assertEquals("New-user red packet",
                ((TextView) dialog.findViewById(R.id.sceneadsdk_newUser_rewardTitle)).getText().toString());

        // With no ad loaded, double only shows the no-ad tip and does not change the reward.
        dialog.findViewById(R.id.sceneAdSd_double_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.sceneadsdk_winning_dialog_no_ad_tip), ShadowToast.getTextOfLatestToast());

        // the double's answer doubles the reward shown
        EventBus.getDefault().post(new SignInDataEvent(1));
        // The ticker rolls over time, so the looper is run a second ahead before reading the final
        // "100".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("100", ((TextView) dialog.findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());
        // The doubled answer updates the reward but leaves the dialog open.
        assertFalse(dialog.isFinishing());

        dialog.findViewById(R.id.sceneAdSd_activity_btn).performClick();
        // the back-route extra shares the config's (hidden) key: finish goes that way first, closing 0.5 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isFinishing());
        controller.destroy();
    }

    /**
     * With no bean in the intent, the dialog is expected to close rather than show empty data.
     */
    @Test
    public void aDialogOpenedWithoutItsSignInDataClosesInsteadOfCrashing() {
        Application app = RuntimeEnvironment.getApplication();
        ImageOptionUtils.initImageLoaderConfig(app);

        ActivityController<QzxSignInDialog> controller =
                Robolectric.buildActivity(QzxSignInDialog.class, new Intent(app, QzxSignInDialog.class)).setup();
        // Posted work is run so that any close queued during setup has happened before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
