package com.noah.tool.launch;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.NetworkManager;
import com.obraren.tool.utils.ActivityUtils2;
import com.orhanobut.hawk.Hawk;
import com.quavafen.stepaward.module.lauch.ActivityLifecycleTracker;
import com.quavafen.stepaward.router.AppRouteTable;
import com.xm.ark.adcore.core.SceneAdParams;

import unnamed.ActivityLifecycleDispatcher;
import unnamed.ActivityTracker;
import unnamed.MainInitializer;
import unnamed.UserPrefs;

/**
 * The start-up template: the Application calls {@link #launch(Application)} once, which runs the
 * hooks in order: onProcessStart, onInit, initComponents, onApplicationReady. A subclass overrides
 * the hooks, calling super where it keeps the base set-up.
 */
public class BaseLaunchInitializer {

    private static final String PREFS_NAME = "launch_initializer";
    private static final String KEY_LAUNCHED = "launched";
    /** The ActivityLifecycleProvider told of the app's activities (MallProviderService's route). */
    private static final String ACTIVITY_PROVIDER_PATH = "/activity_manager/provider/mallProviderService";

    public final void launch(Application app) {
        onProcessStart(ActivityUtils2.getProcessName());
        onInit(app, isFirstInstall(app));
        initComponents(app);
        onApplicationReady(app);
    }

    /** The process has started; nothing of the app is set up yet. */
    public void onProcessStart(String processName) {
    }

    /** The base set-up that every later step uses: routes, network, the user, Hawk's store, activity
     * tracking and MainInitializer's start-up flow. */
    public void onInit(Application app, boolean isFirstInstall) {
        Utils.init(app);
        ARouter.init(app);
        AppRouteTable.register();
        NetworkManager.init(app);
        UserPrefs.init(app);
        Hawk.init(app).build();
        ActivityTracker.register(app);
        ActivityTracker.addListener(ActivityLifecycleTracker.getInstance());
        ActivityTracker.addListener(new ActivityLifecycleDispatcher(ACTIVITY_PROVIDER_PATH));
        MainInitializer.initialize(app, new LaunchActivationHandler(this));
    }

    /** The app's components; a subclass skips them where they must not run. */
    public void initComponents(Application app) {
    }

    /** Start-up is done. */
    public void onApplicationReady(Application app) {
    }

    /** The ad SDK's params; a subclass that starts the ad SDK builds them, the base starts none. */
    public SceneAdParams buildSceneAdParams(Application app) {
        return null;
    }

    /** True on the first start after install; every later start answers false. */
    private static boolean isFirstInstall(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean first = !prefs.getBoolean(KEY_LAUNCHED, false);
        if (first) {
            prefs.edit().putBoolean(KEY_LAUNCHED, true).apply();
        }
        return first;
    }
}
