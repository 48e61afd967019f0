package com.xm.ark.adcore.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The workers whose request for a virtual ad position is running. A worker that asks again for
 * the same position while its request runs reuses that request; its slot is freed when the
 * request ends.
 */
public final class WorkerPool {
    private static final WorkerPool INSTANCE = new WorkerPool();

    private final Map<String, AdWorker> running = new ConcurrentHashMap<>();

    public static WorkerPool getInstance() {
        return INSTANCE;
    }

    /** True when this worker's request for the position already runs; otherwise it is recorded as running. */
    public boolean tryReuse(String vAdPosId, AdWorker worker) {
        AdWorker current = running.putIfAbsent(vAdPosId, worker);
        return current == worker;
    }

    public boolean contains(AdWorker worker) {
        return running.containsValue(worker);
    }

    public void releaseWorker(AdWorker worker) {
        running.values().remove(worker);
    }
}
