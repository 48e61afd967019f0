/*
 * Drives the activation notice end to end. After the SDK starts, showActivateDialog registers a
 * page callback. A bean with code 200 and isShowNotice set is then fed straight to
 * ActivateOperationManager, as if it were the activation answer. Idling the main looper runs the
 * posted work, after which the callback must have heard true once and AppStopOperationActivity
 * must have been started. The notice is built from that intent, and its exit button must finish
 * it. tearDown resets the SDK.
 */
package com.xm.ark.deviceActivate.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.SdkStarted;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.deviceActivate.DeviceActivateBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The activation dialog: a page asks for it, and an activation answer that asks for a notice
 * opens AppStopOperationActivity and tells the page that an operation is shown; the notice's exit
 * closes the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivateOperationTest {

    @After
    public void tearDown() throws Exception {
        SdkStarted.reset();
    }

    @Test
    public void noticeInTheActivationAnswerOpensTheStopNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkStarted.with(app, SceneAdParams.builder().build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> shown = new ArrayList<>();
        // Only onResult is recorded; onProceed is left empty.
        AdSdkFacade.showActivateDialog(activity, new OperationCallback() {
            @Override
            public void onResult(boolean showOperation) {
                shown.add(showOperation);
            }

            @Override
            public void onProceed() {
            }
        });
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.code = 200;
        bean.isShowNotice = true;
        ActivateOperationManager.getInstance().onActivateResult(bean);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one call carrying true; a second call or a false would fail.
        assertEquals(List.of(true), shown);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppStopOperationActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveActivity(started, 0));
        // Built from the captured intent so the notice gets whatever extras the manager put there.
        AppStopOperationActivity notice = Robolectric.buildActivity(AppStopOperationActivity.class, started).setup().get();
        notice.findViewById(R.id.operation_exit_app).performClick();
        assertTrue(notice.isFinishing());
    }
}
