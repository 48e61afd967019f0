/*
 * Base for loaders that follow the lifecycle of the Activity showing their ad. preDoShow registers
 * one lazily built observer with LifecycleBinder. Each lifecycle callback goes through a private
 * handler to an overridable hook that does nothing by default. postDoShow applies only to ad types
 * listed in configs: it watches the container view and unregisters the observer once the view is
 * removed. The observable field keeps the most recent registration.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.xm.ark.adcore.ad.controller.ViewRemovalWatcher;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.ad.lifecycle.LifecycleBinder;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * @descripiton 处理生命周期
 */
public abstract class LifeCycleLoader {
    /**
     * Used only when this object is not an AdLoader; see tag().
     */
    private String tag = StringTransformUtils.transformString("");
    protected LifecycleBinder.LifecycleRegistration observable;
    protected LifecycleObserver lifecycleObserver;



    private void handlerOnCreate() {
        onCreate();
    }

    private void handlerOnDestroy() {
        onDestroy();
    }

    private void handlerOnPause() {
        onPause();
    }

    private void handlerOnResume() {
        onResume();
    }

    private void handlerOnStart() {
        onStart();
    }

    private void handlerOnStop() {
        onStop();
    }

    protected void onCreate() {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    protected LifecycleObserver getLifecycleObserver() {
        // The observer is built once and reused, so unregister gets the same instance that
        // register was given.
        if (lifecycleObserver == null) {
            lifecycleObserver = new AutoUnregisterLifeObserver() {
                @Override
                public void onDestroyed() {
                    // onDestroyed from the observer base maps to the onDestroy hook.
                    handlerOnDestroy();
                }

                @Override
                public void onCreate() {
                    handlerOnCreate();
                }

                @Override
                public void onPause() {
                    handlerOnPause();
                }

                @Override
                public void onResume() {
                    handlerOnResume();
                }

                @Override
                public void onStart() {
                    handlerOnStart();
                }

                @Override
                public void onStop() {
                    handlerOnStop();
                }
            };
        }
        return lifecycleObserver;
    }

    private String tag() {
        if (this instanceof AdLoader) {
            return ((AdLoader) this).AD_LOG_TAG;
        }
        return tag;
    }


    protected void preDoShow(final Activity activity) {
        reInitObservable(activity);
    }

    protected void postDoShow(ViewGroup viewGroup, int type, AdSourceType[] configs) {
        checkAndRemoveInSpecialType(viewGroup, type, configs);
    }

    protected void checkAndRemoveInSpecialType(final ViewGroup viewGroup, int type, AdSourceType[] configs) {
        boolean isRemove = false;

        // configs must not be null. An empty array means no removal watch, and the first entry
        // with a matching type is enough.
        for (final AdSourceType adSourceType : configs) {
            if (adSourceType.getType() == type) {
                isRemove = true;
                break;
            }
        }

        if (isRemove && viewGroup != null) {
            // Removal of the view triggers removeObserver, ending lifecycle callbacks for this ad.
            ViewRemovalWatcher.watchRemoval(viewGroup, null, this::removeObserver);
        }
    }

    protected void reInitObservable(Activity activity) {
        // The earlier registration is dropped first, so the observer follows only the newest
        // activity.
        removeObserver();
        // For a null or destroyed activity the method returns after unregistering, and observable
        // still points at the old registration.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        observable = LifecycleBinder.register(activity, getLifecycleObserver());
    }

    protected void removeObserver() {
        // observable is not cleared, so a later call unregisters from the same registration again.
        if (observable != null) {
            observable.unregister(getLifecycleObserver());
        }
    }

}
