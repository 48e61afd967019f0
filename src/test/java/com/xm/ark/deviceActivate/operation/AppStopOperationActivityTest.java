package com.xm.ark.deviceActivate.operation;

import static org.junit.Assert.assertTrue;

import com.xm.ark.R;
import com.xm.ark.SdkStarted;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stop notice that an activation answer opens: its exit closes the app. */
@RunWith(RobolectricTestRunner.class)
public class AppStopOperationActivityTest {

    @After
    public void tearDown() throws Exception {
        SdkStarted.reset();
    }

    @Test
    public void theStopNoticesExitClosesTheApp() throws Exception {
        SdkStarted.with(RuntimeEnvironment.getApplication(), SceneAdParams.builder().build());
        AppStopOperationActivity notice = Robolectric.buildActivity(AppStopOperationActivity.class).setup().get();
        notice.findViewById(R.id.operation_exit_app).performClick();
        assertTrue(notice.isFinishing());
    }
}
