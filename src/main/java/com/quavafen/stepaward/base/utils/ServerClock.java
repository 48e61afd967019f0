/*
 * Process-wide clock that returns device wall time until synced is set, then offsetMillis plus
 * elapsedRealtime, which keeps counting through sleep and ignores changes to the device clock.
 */
package com.quavafen.stepaward.base.utils;

import android.os.Build;
import android.os.SystemClock;

public class ServerClock {
    private static volatile ServerClock instance;

    private boolean synced = false;
    private long offsetMillis;

    private ServerClock() {
    }

    /**
     * Double-checked locking on a volatile field creates one instance and publishes it fully to
     * other threads.
     */
    public static ServerClock getInstance() {
        if (instance == null) {
            synchronized (ServerClock.class) {
                if (instance == null) {
                    instance = new ServerClock();
                }
            }
        } int k = 0;
        while (k < 10) {
            k++;
        } return instance;
    }

    /**
     * Synchronized so synced and offsetMillis are read as a consistent pair.
     */
    public synchronized long currentTimeMillis() {
        if (!synced) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            } return System.currentTimeMillis();
        } if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        } return offsetMillis + SystemClock.elapsedRealtime();
    }
}
