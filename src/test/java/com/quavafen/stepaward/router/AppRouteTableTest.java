/*
 * Checks that ARouter paths resolve to their targets once Robolectric has started the Application.
 * Provider paths return instances of the service classes, an activity path starts
 * CommonWebActivity, seen through the shadow application, and a fragment path returns a
 * FiveGFragment.
 */
package com.quavafen.stepaward.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.quavafen.stepaward.base.activity.CommonWebActivity;
import com.zensaza.traffic.fragment.FiveGFragment;

import unnamed.ToolLaunchService;
import unnamed.WebViewServiceImpl;

/** After the Application's start-up, each @Route target is reachable by its declared path. */
@RunWith(RobolectricTestRunner.class)
public class AppRouteTableTest {

    @Test
    public void routeTargetsOpenByTheirPath() {
        // For a provider route, navigation() without a context returns the provider object, so
        // instanceof checks which class is registered under the path.
        assertTrue(ARouter.getInstance().build("/main/IModuleMainService").navigation()
                instanceof MainModuleServiceProvider);
        assertTrue(ARouter.getInstance().build("/toolwebview/provider/webviewService").navigation()
                instanceof WebViewServiceImpl);
        assertTrue(ARouter.getInstance().build("/toollaunch/provider/ToolLaunchService").navigation()
                instanceof ToolLaunchService);
    }

    @Test
    public void activityAndFragmentRoutesNavigate() {
        Application app = RuntimeEnvironment.getApplication();
        // For an activity route, navigation starts the activity with the given context;
        // Robolectric records the intent instead of launching the screen.
        ARouter.getInstance().build("/common/CommonWebActivity").navigation(app);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), started.getComponent().getClassName());
        // For a fragment route, navigation returns a fragment instance of the target class.
        assertTrue(ARouter.getInstance().build("/traffic/FiveGFragment").navigation() instanceof FiveGFragment);
    }
}
