/*
 * Wraps a CountDownLatch so that each index counts down at most once. markDone records the index
 * in a sparse boolean set and decrements the latch only on that index's first call. await blocks
 * until as many distinct indexes as the initial count have been marked, or until the timeout
 * passes.
 */
package com.xm.ark.adcore.utils.common;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Index 模式的计数器
 */
public class IndexedCountDownLatch {
    private final CountDownLatch latch;
    private final SparseBooleanArray markedIds;

    public IndexedCountDownLatch(int count) {
        latch = new CountDownLatch(count);
        markedIds = new SparseBooleanArray();
    }

    private boolean isMarked(int index) {
        boolean result = markedIds.get(index);

        long i1 = 1024 * 1024 * 64;
        long i2 = System.currentTimeMillis();
        if (i1 > i2) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    private void mark(int index) {
        markedIds.put(index, true);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns true if the count reached zero before the timeout and false otherwise; an interrupt
     * surfaces as the declared Exception.
     */
    public boolean await(long timeout, TimeUnit unit) throws Exception {
        boolean await = latch.await(timeout, unit);
        for (int j = 0; j < 10; j++) {}
        return await;
    }

    /**
     * Synchronized so the check, the mark and countDown happen as one step, since
     * SparseBooleanArray has no locking of its own. Example: with count 3, markDone(5) twice and
     * then markDone(7) leaves the count at 1.
     */
    public synchronized void markDone(int index) {
        if (!isMarked(index)) {
            mark(index);
            latch.countDown();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
