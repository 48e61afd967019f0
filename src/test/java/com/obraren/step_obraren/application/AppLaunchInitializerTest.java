package com.obraren.step_obraren.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.noah.tool.launch.LaunchActivationHandler;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.utils.RootChecker;
import com.quavafen.stepaward.business.utils.TabVisibilityState;
import com.quavafen.stepaward.module.logout.BeforeLogoutHandler;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.sign.SignActivity;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.SceneAdParams;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActivityLifecycleProvider;
import unnamed.ActivityStack;
import unnamed.MainInitializer;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchInitializerTest {

    /** The ad SDK's params the app gives; a login event's token becomes the SDK's user identity. */
    @Test
    public void buildsTheAdSdkParams() {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdParams params = new AppLaunchInitializer().buildSceneAdParams(app);
        assertEquals(MainActivity.class, params.getMainActivityClass());
        assertEquals(BeforeLogoutHandler.class, params.getBeforeLogoutHint());
        assertEquals("2.0.1", params.getAppVersion());
        assertEquals(201, params.getAppVersionCode());
        assertEquals(1, params.getNetMode());
        assertEquals("Step Award", params.getAppName());
        assertEquals(BucketManager.getInstance().getBucketInfo(), params.getBucketInfo());
        assertTrue(params.getRequestHeaderHandler().getRequestHeader().length() > 0);
        // the first start leaves the ad SDK for after the privacy agreement
        assertFalse(AdSdkFacade.isInitialized());
    }

    /** The params copied through their builder keep what only the builder's extras set. */
    @Test
    public void aCopyOfTheAdSdkParamsKeepsTheBucketAndThePublicKey() {
        SceneAdParams params = new AppLaunchInitializer().buildSceneAdParams(RuntimeEnvironment.getApplication());
        SceneAdParams copy = params.toBuilder().buildWithExtras();
        assertEquals(params.getBucketInfo(), copy.getBucketInfo());
        assertEquals(params.getPublicKey(), copy.getPublicKey());
    }

    /** The start runs MainInitializer with the launch template's ActivationHandler. */
    @Test
    public void startRunsMainInitializer() {
        assertTrue(RootChecker.isInitialized());
        LaunchActivationHandler handler = (LaunchActivationHandler) MainInitializer.getProvider();
        // the main process's flow starts initializing and waits for the splash
        assertTrue(handler.isInitializing());
        assertFalse(handler.isStarted());
    }

    /** MallProviderService, found by its route, follows the user in and out of the app. */
    @Test
    public void mallProviderServiceFollowsForegroundAndBackground() {
        ActivityController<SignActivity> sign = Robolectric.buildActivity(SignActivity.class).setup();
        ActivityLifecycleProvider provider = (ActivityLifecycleProvider) ARouter.getInstance()
                .build("/activity_manager/provider/mallProviderService").navigation();
        provider.onAppForeground(sign.get());
        assertTrue(TabVisibilityState.isForeground);
        assertTrue(TabVisibilityState.isSignActivity);
        assertFalse(TabVisibilityState.isMainActivity);
        // the last activity stopping sends the app to the background through the activity tracker
        sign.pause().stop();
        assertFalse(TabVisibilityState.isForeground);
        assertTrue(ActivityStack.enabled);
    }

    /** Turning the device rebuilds the only screen, but the app never leaves the foreground. */
    @Test
    public void rotatingTheOnlyScreenKeepsTheAppInTheForeground() {
        ActivityController<SignActivity> sign = Robolectric.buildActivity(SignActivity.class).setup();
        ActivityLifecycleProvider provider = (ActivityLifecycleProvider) ARouter.getInstance()
                .build("/activity_manager/provider/mallProviderService").navigation();
        provider.onAppForeground(sign.get());
        sign.recreate();
        assertTrue(TabVisibilityState.isForeground);
    }
}
