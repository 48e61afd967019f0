/*
 * Keeps, for each key, a list of subscribers, each made of an owner, a wanted type and a callback.
 * post hands a value to every subscriber of the key on the main thread, and each subscriber drops
 * values not of its type. An owner that is a LifecycleOwner is removed at ON_DESTROY; any other
 * owner stays until unregister is called with the same key and owner.
 */
package com.obraren.tool.core.bus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 按 key 收发的应用内消息：订阅者收到该 key 下它所要类型的消息，在主线程回调；
 * 订阅者是 LifecycleOwner 时随其销毁取消订阅
 */
public final class EventBus {

    private static final Map<String, List<Subscriber<?>>> SUBSCRIBERS = new ConcurrentHashMap<>();

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    public static <T> void register(String key, Object owner, Class<T> type, Callback<T> callback) {
        Subscriber<T> subscriber = new Subscriber<>(owner, type, callback);
        // computeIfAbsent makes each key's list at most once even when threads register together.
        // The copy-on-write list lets post iterate while unregister removes entries.
        SUBSCRIBERS.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(subscriber);
        if (owner instanceof LifecycleOwner) {
            Runnable observe = () -> ((LifecycleOwner) owner).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        unregister(key, owner);
                    }
                }
            });
            // Lifecycle observers must be added on the main thread, so a register call from a
            // worker defers this step to the main handler.
            runOnMain(observe);
        }
    }

    public static void unregister(String key, Object owner) {
        List<Subscriber<?>> list = SUBSCRIBERS.get(key);
        if (list != null) {
            for (Subscriber<?> subscriber : list) {
                // Owners match by identity, not equals. Every subscription of that owner under the
                // key is removed, and other owners keep theirs.
                if (subscriber.owner == owner) {
                    list.remove(subscriber);
                }
            }
        }
    }

    public static void post(String key, Object value) {
        List<Subscriber<?>> list = SUBSCRIBERS.get(key);
        if (list == null) {
            return;
        }
        for (Subscriber<?> subscriber : list) {
            // Each delivery is its own task; on the main thread the callbacks run at once, in list
            // order.
            runOnMain(() -> subscriber.deliver(value));
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public interface Callback<T> {
        void onEvent(T value);
    }

    private static final class Subscriber<T> {
        final Object owner;
        final Class<T> type;
        final Callback<T> callback;

        Subscriber(Object owner, Class<T> type, Callback<T> callback) {
            this.owner = owner;
            this.type = type;
            this.callback = callback;
        }

        void deliver(Object value) {
            // A null value reaches every subscriber of the key. A value of another type, e.g. a
            // String sent to an Integer subscriber, is dropped silently.
            if (value == null || type.isInstance(value)) {
                callback.onEvent(type.cast(value));
            }
        }
    }
}
