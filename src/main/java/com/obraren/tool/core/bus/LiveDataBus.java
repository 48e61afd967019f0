package com.obraren.tool.core.bus;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values posted under a key, held in a LiveData per key: an observer bound to a lifecycle gets
 * the latest value and each new one while it is active.
 */
public final class LiveDataBus {

    private static final Map<String, MutableLiveData<Object>> CHANNELS = new ConcurrentHashMap<>();

    private LiveDataBus() {
    }

    private static MutableLiveData<Object> channel(String key) {
        return CHANNELS.computeIfAbsent(key, k -> new MutableLiveData<>());
    }

    public static void post(String key, Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            channel(key).setValue(value);
        } else {
            channel(key).postValue(value);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void observe(String key, @NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        channel(key).observe(owner, (Observer<Object>) observer);
    }
}
