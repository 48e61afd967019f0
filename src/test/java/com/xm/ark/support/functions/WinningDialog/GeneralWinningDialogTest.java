package com.xm.ark.support.functions.WinningDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.R;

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
 * The winning dialog in both styles, opened with its data under its config key (a hidden string,
 * the same "" key the service puts the ad path under last, see SupportServiceTest).
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralWinningDialogTest {

    private <T extends GeneralWinningDialog> ActivityController<T> open(Class<T> type, String config) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra(GeneralWinningDialog.CONFIG_STRING, config);
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static String text(GeneralWinningDialog dialog, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** It shows the reward and the "more" text; double with no ad loaded says so; more (jump type -1) closes. */
    @Test
    public void showsTheRewardDoubleWithoutAdAndMoreCloses() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<GeneralWinningDialog> controller = open(GeneralWinningDialog.class,
                "{\"reward\":300,\"isShowMoreBtn\":1,\"moreBtnText\":\"More rewards\",\"moreBtnJumpType\":-1}");
        GeneralWinningDialog dialog = controller.get();
        assertEquals("300", text(dialog, R.id.sceneAdSdk_ticker_view));
        assertEquals("More rewards", text(dialog, R.id.sceneAdSd_more_btn));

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

    /** The second style: the double's answer (a wheel event) multiplies the reward on show; close closes. */
    @Test
    public void secondStyleShowsTheDoubledRewardAndCloses() {
        ActivityController<GeneralWinningDialog2> controller = open(GeneralWinningDialog2.class,
                "{\"reward\":300,\"multiple\":\"2\"}");
        GeneralWinningDialog2 dialog = controller.get();
        EventBus.getDefault().post(new WheelEvent(12));
        assertEquals("600", text(dialog, R.id.sceneAdSdk_ticker_view));

        dialog.findViewById(R.id.sceneAdSdk_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isFinishing());
        controller.destroy();
    }

    /** The sign-in's answer to show the close ad, for a dialog that has no close ad, closes the dialog. */
    @Test
    public void theAnswerToShowTheCloseAdClosesADialogWithoutOne() {
        ActivityController<GeneralWinningDialog> controller = open(GeneralWinningDialog.class, "{\"reward\":300}");
        SignInShowAdBean answer = new SignInShowAdBean();
        answer.setIsShow(1);
        EventBus.getDefault().post(new SignInShowAdEvent(1, answer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    /** A reward of tens of millions (beyond a float's 24 bits) rolls to exactly that number. */
    @Test
    public void rollsARewardOfTensOfMillionsToExactlyThatNumber() {
        ActivityController<GeneralWinningDialog> controller = open(GeneralWinningDialog.class, "{\"reward\":30000001}");
        assertEquals("30000001", text(controller.get(), R.id.sceneAdSdk_ticker_view));
        controller.destroy();
    }
}
