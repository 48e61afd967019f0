/*
 * Turns lifecycle events into one overridable hook per event: onStateChanged maps each event to
 * its empty default method, and on ON_DESTROY first removes itself from the source's lifecycle,
 * then calls onDestroyed. Subclasses override only the hooks they need.
 */
package com.xm.ark.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Hears an Activity's lifecycle and stops listening once it is destroyed. */
public abstract class AutoUnregisterLifeObserver implements LifecycleEventObserver {
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_START:
                onStart();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                // Removed before onDestroyed runs, so no later event reaches this observer even if
                // onDestroyed throws.
                source.getLifecycle().removeObserver(this);
                onDestroyed();
                break;
            // ON_ANY lands here and is ignored.
            default:
                break;
        }
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyed() {
    }
}
