package com.obraren.tool.core.bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
    }
}
