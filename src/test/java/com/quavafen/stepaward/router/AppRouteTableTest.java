package com.quavafen.stepaward.router;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.WebViewServiceImpl;

/** After the Application's start-up, each @Route target is reachable by its declared path. */
@RunWith(RobolectricTestRunner.class)
public class AppRouteTableTest {

    @Test
    public void routeTargetsOpenByTheirPath() {
        assertTrue(ARouter.getInstance().build("/main/IModuleMainService").navigation()
                instanceof MainModuleServiceProvider);
        assertTrue(ARouter.getInstance().build("/toolwebview/provider/webviewService").navigation()
                instanceof WebViewServiceImpl);
    }
}
