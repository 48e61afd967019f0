package com.xm.ark;

import android.app.Application;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.statistics.StatisticsManager;

import java.lang.reflect.Field;

/**
 * What AdSdkFacade.startSdk leaves behind beyond the module services that the Application's start
 * sets up (the application, the params, the pending flag and the statistics' filter), set
 * directly: startSdk can't run on the JVM, as its config request signs with EncodeUtils' native
 * library, which is not in the tree.
 */
public final class SdkStarted {

    public static void with(Application app, SceneAdParams params) throws Exception {
        set("application", app);
        set("sceneParams", params);
        set("initPending", true);
        StatisticsManager.getInstance(app).uploadPayload();
    }

    /** Back to a stopped SDK, so that the next test's application is the one the SDK uses. */
    public static void reset() throws Exception {
        set("application", null);
        set("sceneParams", null);
        set("initPending", false);
        Field operations = ActivateOperationManager.class.getDeclaredField("instance");
        operations.setAccessible(true);
        operations.set(null, null);
    }

    private static void set(String name, Object value) throws Exception {
        Field field = AdSdkFacade.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
