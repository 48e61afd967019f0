/*
 * register adds the observer when the activity is a LifecycleOwner and returns a registration
 * holding that lifecycle, or null for a plain Activity; unregister then removes the observer, or
 * does nothing without a lifecycle.
 */
package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** Binds an observer to an Activity's lifecycle (when the Activity has one). */
public final class LifecycleBinder {
    private LifecycleBinder() {
    }

    public static LifecycleRegistration register(Activity activity, LifecycleObserver observer) {
        Lifecycle lifecycle = activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null;
        if (lifecycle != null) {
            lifecycle.addObserver(observer);
        }
        return new LifecycleRegistration(lifecycle);
    }

    public static final class LifecycleRegistration {
        private final Lifecycle lifecycle;

        LifecycleRegistration(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        /**
         * Pass the observer that was registered; the registration does not keep it.
         */
        public void unregister(LifecycleObserver observer) {
            if (lifecycle != null) {
                lifecycle.removeObserver(observer);
            }
        }
    }
}
