/*
 * Starts the SDK with default params, asks the support service to launch the withdraw page and
 * builds that page from the recorded intent. It then checks that the withdraw button's click
 * throws at the signing step, that a withdraw answer event fills in the result text, and that
 * close finishes the page. The SDK is reset after each test.
 */
package com.xm.ark.support.functions.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.xm.ark.SdkStarted;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

/**
 * The withdraw page the support service opens: its button sends the one-tap withdraw, whose request
 * stops where it is signed (EncodeUtils' native library is not in the tree; its host is a hidden
 * string too); the controller's answer event shows the amount; close closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    /**
     * SdkStarted.with leaves the SDK started beyond this test, so it is reset afterwards and later
     * tests begin with no started SDK.
     */
    @After
    public void tearDown() throws Exception {
        SdkStarted.reset();
    }

    @Test
    public void withdrawsShowsTheAnswerAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkStarted.with(app, SceneAdParams.builder().build());
        ModuleService.getService(ISupportService.class).launchWithdrawActivity(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<WithdrawActivity> controller = Robolectric.buildActivity(WithdrawActivity.class, started).setup();
        WithdrawActivity activity = controller.get();
        // The request is signed on the click's own thread, so the LinkageError comes out of
        // performClick itself.
        assertThrows(LinkageError.class, () -> activity.findViewById(R.id.withdraw_btn).performClick());

        WithdrawBean answer = new WithdrawBean();
        answer.setExtractableMoney(new BigDecimal("0.30"));
        answer.setRemainderCoin(700);
        // Event type 2 carries the answer; the text is the withdraw-result string formatted with
        // 0.30 and 700, and BigDecimal("0.30") keeps its two decimal places.
        EventBus.getDefault().post(new WithdrawEvent(2, answer));
        assertEquals(app.getString(R.string.sceneadsdk_withdraw_result, new BigDecimal("0.30"), 700),
                ((TextView) activity.findViewById(R.id.withdraw_result)).getText().toString());
        // Showing the answer does not close the page.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.withdraw_close).performClick();
        // Close finishes the page at once: no looper run is needed before the check.
        assertTrue(activity.isFinishing());
        controller.destroy();
    }
}
