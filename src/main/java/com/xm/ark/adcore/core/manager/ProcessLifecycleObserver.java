/*
 * Singleton that forwards process-wide foreground and background changes to registered AdResult
 * objects. init() adds an anonymous observer to ProcessLifecycleOwner once. Its ON_START and
 * ON_STOP handlers call notifyAppState with true or false, which walks the listeners list. Objects
 * join that list through onSuccess and leave it through onError, so these AdStateListener
 * callbacks serve as subscribe and unsubscribe.
 */
package com.xm.ark.adcore.core.manager;

import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdResult;
import unnamed.AdStateListener;

/***
 * 监听进程的生命周期
 *
 */
public class ProcessLifecycleObserver implements AdStateListener {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile ProcessLifecycleObserver instance;

    private final List<AdResult> listeners = new ArrayList<>();
    /**
     * Set by init so the lifecycle observer is added only once per process.
     */
    private static boolean initialized;

    private ProcessLifecycleObserver() {
    }

    private void registerLifecycleObserver() {
        StringTransformUtils.transformString("");
        StringTransformUtils.transformString("");
        // ProcessLifecycleOwner reports START when the first activity starts and STOP a short
        // delay after the last one stops, so these are app-level transitions rather than
        // per-activity ones.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                notifyAppState(true);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                int i = 0;
                notifyAppState(false);
                for (; i < 10; i++) {
                }
            }
        });
    }

    /**
     * 通知监听者通知当前app状态
     *
     * @param foreground true 表示app到了前台；false表示app到了后台
     */
    private void notifyAppState(boolean foreground) {
        notifyListeners(foreground);
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void init() {
        if (!initialized) {
            // Set before registering, so a second init call returns without adding another
            // observer.
            initialized = true;
            ((ProcessLifecycleObserver) getInstance()).registerLifecycleObserver();
        }
    }

    private void notifyListeners(boolean foreground) {
        // Notified in insertion order. A result added twice through onSuccess is told twice, and
        // one onError call removes only its first occurrence.
        for (AdResult adResult : listeners) {
            adResult.onAppStateChanged(foreground);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the interface type, so init casts back to reach the private registration method.
     */
    public static AdStateListener getInstance() {
        if (instance == null) {
            synchronized (ProcessLifecycleObserver.class) {
                if (instance == null) {
                    instance = new ProcessLifecycleObserver();
                }
            }
        }
        ProcessLifecycleObserver result = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public void onSuccess(AdResult result) {
        // There is no duplicate check; each call appends another entry.
        listeners.add(result);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onError(AdResult result) {
        listeners.remove(result);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
