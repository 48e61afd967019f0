/*
 * Tracks the app's activities and its foreground and background switches, and is registered with
 * ARouter under a fixed path. onActivityCreated and onActivityDestroyed add and remove activities
 * in ActivityStack. onAppForeground and onAppBackground first run shouldFilterActivity and, for
 * unfiltered activities, flip ActivityStack.enabled and the shared TabVisibilityState flags and
 * notify the reward and quit helpers. Filtering checks a reflective isOA probe first, then
 * substring matches on the activity's local class name.
 */
package com.obraren.step_obraren.application;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.base.utils.ext.ConditionExKt;
import unnamed.DebugLogger;
import com.quavafen.stepaward.business.utils.TabVisibilityState;
import com.quavafen.stepaward.module.appQuit.AppQuitUtils;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.sign.SignInDialogActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.sign.SignActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLifecycleProvider;
import unnamed.ActivityStack;

/**
 * 活动管理器
 */
@Route(path = "/activity_manager/provider/mallProviderService")
public class MallProviderService implements ActivityLifecycleProvider {

    public static boolean filterEnabled = false;

    private List<Class<?>> filteredClasses = new ArrayList<>();

    @Override
    public void init(Context context) {
    }

    /**
     * Returns true at the first rule that matches, in this order: the reflective isOA check, a
     * fixed marker in the local class name, then the eight fragments below; all matching is by
     * substring, so a local class name such as "ui.LaunchActivityHelper" also counts as
     * "LaunchActivity".
     */
    private boolean shouldFilterActivity(Activity activity) {
        if (isOaActivity(activity)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }

        // getLocalClassName drops the app package prefix for the app's own activities but keeps
        // the full name for activities from other packages, which is what lets the package
        // prefixes in the list match library activities.
        String currentActivityName = activity.getLocalClassName();
        if (currentActivityName.contains("huyimagicoapath")) {
            DebugLogger.log("lzrtest", "needToFilter true, current act = " + currentActivityName);
            for (int i = 0; i < 10; i++) {}
            return true;
        }

        String[] filteredActivities = {"LSActivity", "com.xm.ark", "com.bytedance.sdk", "net.keep", "com.fanjun.keeplive.activity",
                "LaunchActivity", "AliasMainActivity", "NotifyTopPushActivity"};

        for (String filteredActivity : filteredActivities) {
            if (currentActivityName.contains(filteredActivity)) {
                DebugLogger.log("lzrtest", "needToFilter true, current act = " + currentActivityName);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        }
        DebugLogger.log("lzrtest", "needToFilter false, current act = " + currentActivityName);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Only activities whose full class name contains the app's package name are probed; the probe
     * loads a class by name and calls its static isOA(Activity), and any caught reflection failure
     * is printed and treated as not filtered.
     */
    private boolean isOaActivity(Activity activity) {
        if (activity.getClass().getName().contains(activity.getPackageName())) {
            try {
                Class<?> oaClass = Class.forName("top.j.fantasy.O");
                Method isOaMethod = oaClass.getMethod("isOA", Activity.class);
                boolean isOa = (Boolean) isOaMethod.invoke(null, activity);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return isOa;
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                     InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity) {

        // Only activities whose local class name contains "com.obraren" are added to the stack.
        if (activity.getLocalClassName().contains("com.obraren")) {
            ActivityStack.getInstance().addActivity(activity);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Every destroyed activity is passed for removal, whether or not it was added on creation.
        ActivityStack.getInstance().removeActivity(activity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onAppForeground(Activity activity) {
        // Filtered activities return before any shared state changes, so they never count as
        // coming back to the app.
        if (shouldFilterActivity(activity)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // Coming to the foreground turns ActivityStack.enabled off; onAppBackground turns it back
        // on.
        ActivityStack.enabled = false;
        DebugLogger.log("lzrtest", "backToApp");

        GuideRewardUtils.backToApp();
        AppQuitUtils.onBackToApp(activity);
        TabVisibilityState.isMainActivity = activity instanceof MainActivity;
        TabVisibilityState.isForeground = true;
        // Either sign screen, SignActivity or SignInDialogActivity, marks the sign state.
        boolean flag = activity instanceof SignActivity ||
                activity instanceof SignInDialogActivity;
        TabVisibilityState.isSignActivity = flag;
        // The tab state refresh runs only while ConditionExKt.isRestricted() is true; otherwise
        // the flags are only stored.
        if (ConditionExKt.isRestricted()) {
            TabVisibilityState.refresh();
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onAppBackground(Activity activity) {
        // The same filter as onAppForeground applies, so a filtered activity changes the shared
        // state in neither direction.
        if (shouldFilterActivity(activity)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        ActivityStack.enabled = true;
        DebugLogger.log("lzrtest", "leaveApp");

        AppQuitUtils.onLeaveApp(activity);
        TabVisibilityState.onLeaveApp();

        GuideRewardUtils.leaveApp(activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
