package com.xm.ark;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.debug.FeedTestDialogActivity;
import com.xm.ark.debug.SplashTestActivity;
import com.xm.ark.deviceActivate.operation.AppStopOperationActivity;
import com.xm.ark.standard.PermissionStatementActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's screens that Android starts open from their intents (their manifest entries) and lay out.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void tearDown() throws Exception {
        SdkStarted.reset();
    }

    @Test
    public void sdkScreensOpenFromTheirIntents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkStarted.with(app, SceneAdParams.builder().build());
        for (Class<? extends Activity> screen : List.of(LogoutHintActivity.class, AppStopOperationActivity.class,
                PermissionStatementActivity.class, SplashTestActivity.class, FeedTestDialogActivity.class)) {
            Intent intent = new Intent(app, screen);
            assertTrue(screen.getName(), app.getPackageManager().resolveActivity(intent, 0) != null);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            assertTrue(screen.getName(), activity.findViewById(android.R.id.content) != null);
        }
    }
}
