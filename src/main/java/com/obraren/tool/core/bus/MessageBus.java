package com.obraren.tool.core.bus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's in-process message bus: a message is a value posted under a key; the bus keeps the
 * latest value of each key for whoever reads it later.
 */
public class MessageBus {

    private static final Map<String, Object> LATEST = new ConcurrentHashMap<>();

    public static void post(String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        LATEST.put(key, value);
        if (value instanceof Integer) {
            for (EventBus.Callback<Integer> listener : LISTENERS) {
                listener.onEvent((Integer) value);
            }
        }
    }

    // the listeners of the bus's integer messages (the activity lifecycle tags that ActivityTracker posts)
    private static final List<EventBus.Callback<Integer>> LISTENERS = new CopyOnWriteArrayList<>();

    // registers a listener of the integer messages posted from now on; owner is the subscriber, may be null
    public static void register(Object owner, EventBus.Callback<Integer> listener) {
        LISTENERS.add(listener);
    }
}
