/*
 * Watches activity start and stop callbacks, as one shared ActivityTracker.ActivityListener, to
 * record when the app leaves the foreground. isAppActivity decides whether an activity belongs to
 * the app. It asks a checker class loaded by reflection and caches each answer per activity class.
 * isTrackable builds on that answer and also lets through the launch screens and activities whose
 * local class name matches a fixed set of strings. onStopped stamps backgroundTime when an
 * activity that is not trackable stops. onStarted compares that stamp against a 10 second window,
 * and a start of MainActivity clears it.
 */
package com.quavafen.stepaward.module.lauch;

import android.app.Activity;
import android.os.Build;

import com.quavafen.stepaward.base.utils.ext.ConditionExKt;
import com.quavafen.stepaward.module.main.MainActivity;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityTracker;
import unnamed.ModuleRouter;

public class ActivityLifecycleTracker implements ActivityTracker.ActivityListener {
    
    /**
     * Created lazily by getInstance and shared by every caller, so backgroundTime, stopped and
     * resumeHandled are process-wide state.
     */
    private static ActivityLifecycleTracker instance;
    
    /**
     * Public, so other code can read or set it; onStarted sets it back to false whenever an
     * activity that is not trackable starts while stopped is false.
     */
    public boolean resumeHandled = false;
    
    /**
     * Wall-clock millis recorded by onStopped; 0 means no pending background period, either never
     * set or cleared when MainActivity starts.
     */
    private long backgroundTime;
    /**
     * Read by onStarted to skip the background branch; onStopped writes false to it.
     */
    private boolean stopped;

    private ActivityLifecycleTracker() {

    }
    
    public static ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a tracker.
            synchronized (ActivityLifecycleTracker.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleTracker();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }
    
    // Per activity class: the answer of the reflectively loaded checker class
    private static Map<String, Boolean> activityFlags = new HashMap<>();
    
    public static boolean isAppActivity(Activity activity) {
        // getCanonicalName returns null for anonymous and local classes, and such activities fall
        // through to false.
        String canonicalName = activity.getClass().getCanonicalName();
        if (canonicalName != null) {
            // Only classes whose canonical name contains the app's package name reach the checker;
            // others return false without a lookup.
            if (canonicalName.contains(activity.getPackageName())) {
                boolean flag;
                if (!activityFlags.containsKey(canonicalName)) {
                    try {
                        // The checker class name comes from ModuleRouter at call time, and its
                        // method is invoked statically with the activity as its only argument.
                        Class<?> checkerClass = Class.forName(ModuleRouter.getInstance().getServiceN8().getCheckerClassName());
                        Method checkMethod = checkerClass.getMethod(StringTransformUtils.transformString(""), Activity.class);
                        // The unboxing happens inside the try, so a null or non-Boolean result
                        // lands in the catch and yields false.
                        flag = (Boolean) checkMethod.invoke(null, activity);
                        activityFlags.put(canonicalName, flag);
                    } catch (Exception e) {
                        e.printStackTrace();
                        flag = false;
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return flag;
                }
                
                boolean cachedFlag = activityFlags.get(canonicalName).booleanValue();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return cachedFlag;
            }
        }
        
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }
    
    /**
     * Returns true for app activities as judged by isAppActivity, for LaunchActivity and
     * LaunchAdActivity, and for any activity whose local class name contains one of the listed
     * strings; every other activity gives false.
     */
    private boolean isTrackable(Activity activity) {
        if (isAppActivity(activity)) {
            StringTransformUtils.transformString("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        if (!activity.getLocalClassName().contains(StringTransformUtils.transformString(""))
                && !activity.getLocalClassName().contains(StringTransformUtils.transformString(""))
                && !(activity instanceof LaunchActivity) && !(activity instanceof LaunchAdActivity)
                && !activity.getLocalClassName().contains(StringTransformUtils.transformString(""))
                && !activity.getLocalClassName().contains(StringTransformUtils.transformString(""))
                && !activity.getLocalClassName().contains(StringTransformUtils.transformString(""))
                && !activity.getLocalClassName().contains(StringTransformUtils.transformString(""))
                && !activity.getLocalClassName().contains(StringTransformUtils.transformString(""))
                && !activity.getLocalClassName().contains(StringTransformUtils.transformString(""))
                && !activity.getLocalClassName().contains(StringTransformUtils.transformString(""))
                && !activity.getLocalClassName().contains(StringTransformUtils.transformString(""))
                && !activity.getLocalClassName().contains(StringTransformUtils.transformString(""))
                && !activity.getLocalClassName().contains(StringTransformUtils.transformString(""))
                && !activity.getLocalClassName().contains(StringTransformUtils.transformString(""))
                && !activity.getLocalClassName().contains(StringTransformUtils.transformString(""))
                && !activity.getLocalClassName().contains(StringTransformUtils.transformString(""))) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(StringTransformUtils.transformString(""));
        nameBuilder.append(activity.getClass().getSimpleName());
        String trackedName = nameBuilder.toString();
        int sdkVersion;
        if (Build.BRAND.equals("")) {
            sdkVersion = Build.VERSION.SDK_INT;
            if (System.currentTimeMillis() < (long)sdkVersion) {
                System.out.println("code to eat roast chicken");
            }
        }
        
        return true;
    }
    
    @Override
    public void onCreated(Activity activity) {
        int sdkVersion;
        if (Build.BRAND.equals("")) {
            sdkVersion = Build.VERSION.SDK_INT;
            if (System.currentTimeMillis() < (long)sdkVersion) {
                System.out.println("code to eat roast chicken");
            }
        }
        
    }
    
    @Override
    public void onActivityDestroyed(Activity activity) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (System.currentTimeMillis() < (long)sdkVersion) {
            System.out.println("i am a java");
        }
        
    }
    
    @Override
    public void onStarted(Activity activity) {
        StringTransformUtils.transformString("");
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(StringTransformUtils.transformString(""));
        logBuilder.append(activity.getLocalClassName());

        // Only non-trackable activities take this branch, and only while stopped is false; a
        // trackable start skips straight to the MainActivity check.
        if (!this.stopped && !this.isTrackable(activity)) {
            this.resumeHandled = false;
            StringTransformUtils.transformString("");
            // When ConditionExKt.isAvailable is false, the method returns right after resetting
            // resumeHandled and does not look at backgroundTime.
            if (!ConditionExKt.isAvailable()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }

            // The first branch needs a recorded stamp older than 10 seconds: stopped at T and
            // started at T+12000 gives 12000 > 10000; started at T+5000, or with backgroundTime 0,
            // falls to the else branch.
            if (this.backgroundTime > 0L && System.currentTimeMillis() - this.backgroundTime > 10000L) {
                StringBuilder builder = new StringBuilder();
                builder.append(StringTransformUtils.transformString(""));
                
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(StringTransformUtils.transformString(""));
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            
            return;
        }

        // Starting MainActivity clears the stamp, so a later start measures only from the next
        // stop.
        if (activity instanceof MainActivity) {
            this.backgroundTime = 0L;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
    
    @Override
    public void onStopped(Activity activity) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(StringTransformUtils.transformString(""));
        logBuilder.append(activity.getLocalClassName());
        
        // Trackable activities never set the stamp, so stopping one of them leaves backgroundTime
        // unchanged.
        if (this.isTrackable(activity)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        
                this.stopped = false;
    
        // This stamp is what the 10 second comparison in onStarted measures from.
        this.backgroundTime = System.currentTimeMillis();
        StringBuilder timeBuilder = new StringBuilder();
        timeBuilder.append(StringTransformUtils.transformString(""));
        timeBuilder.append(this.backgroundTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        
    }
}
