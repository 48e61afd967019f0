/*
 * Keeps one MutableLiveData per key, made on first use by either post or observe. Values go
 * through postValue, so observers get them on the main thread. An observer added later still
 * receives the key's latest value.
 */
package com.obraren.tool.core.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An in-process bus over LiveData: a value posted under a key reaches the observers of that key
 * while their owner is active.
 */
public class LiveDataBus {

    private static final Map<String, MutableLiveData<Object>> CHANNELS = new ConcurrentHashMap<>();

    private static MutableLiveData<Object> channel(String key) {
        MutableLiveData<Object> liveData = CHANNELS.get(key);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            // putIfAbsent keeps a single channel when two threads create one for the same key at
            // once; the losing thread uses the winner's.
            MutableLiveData<Object> previous = CHANNELS.putIfAbsent(key, liveData);
            if (previous != null) {
                liveData = previous;
            }
        }
        return liveData;
    }

    public static void post(String key, Object value) {
        channel(key).postValue(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> void observe(String key, @NonNull LifecycleOwner owner, Observer<T> observer) {
        channel(key).observe(owner, (Observer<Object>) observer);
    }
}
