/*
 * Runs a pausable countdown of durationMs that reports progress through onTick at a steady
 * interval, then calls onFinish once the elapsed time reaches the duration. A Handler made with
 * the no-arg constructor, so bound to the Looper of the thread that creates the timer, re-posts
 * message 1. Each delivery adds the real time since lastTickTime to elapsedTime. resume starts the
 * chain, and pause cancels it and folds in the partial time. reset only zeroes the count and
 * clears the paused flag without posting, so resume is still needed to start ticking; all of these
 * take the instance lock.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 类似于CountDownTimer，区别在于这里onTick在整个计时过程中是等间隔回调
 */
public abstract class IntervalTimer {
    private final long durationMs;
    private final long tickIntervalMs;
    /**
     * Realtime of the last accounting point; each tick, pause or resume adds the difference from
     * it to elapsedTime.
     */
    private long lastTickTime;
    private long elapsedTime = 0;
    /**
     * Starts true, so no tick runs until resume is called.
     */
    private boolean paused = true;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (IntervalTimer.this) {
                if (paused) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Adds the real gap since the previous tick or resume, so elapsed time reflects
                // the actual delivery delay rather than the nominal interval.
                long prevTime = lastTickTime;
                lastTickTime = SystemClock.elapsedRealtime();
                long deltaTime = lastTickTime - prevTime;
                elapsedTime += deltaTime;
                // 时间过去了，这里判断正好时间到了的情况。
                if (durationMs <= elapsedTime) {
                    onFinish(elapsedTime);
                } else {
                    onTick(elapsedTime);

                    // The default delay is the remaining time, so when one interval or less is
                    // left the final message lands exactly at the deadline.
                    long nextTickTime = durationMs - elapsedTime;
                    if(nextTickTime > tickIntervalMs) {
                        // 接近时间到的时候就不需要tick间隔那么大了
                        nextTickTime = lastTickTime + tickIntervalMs - SystemClock.elapsedRealtime() - (elapsedTime % tickIntervalMs);
                    }

                    // If the handler ran long the delay can go negative; adding whole intervals
                    // skips the missed boundaries instead of posting in the past.
                    while (nextTickTime < 0) {
                        nextTickTime += tickIntervalMs;
                    }
                    sendMessageDelayed(obtainMessage(1), nextTickTime);
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
    };

    public IntervalTimer(long durationMs, long tickIntervalMs) {
        this.durationMs = durationMs;
        this.tickIntervalMs = tickIntervalMs;
    }

    /**
     * 重置计时器
     */
    public synchronized void reset() {
        this.elapsedTime = 0;
        this.paused = false;
    }

    /**
     * 暂停计时器
     */
    public synchronized IntervalTimer pause() {
        // Cancels any pending tick first, even when already paused, so no queued message runs
        // after pause returns.
        handler.removeMessages(1);
        if (paused) {
            return this;
        }
        paused = true;
        // Credits the time since the last tick before stopping, so a later resume continues from
        // the exact elapsed value.
        long actualDelay = SystemClock.elapsedRealtime();
        long prevTime = lastTickTime;
        lastTickTime = actualDelay;
        long deltaTime = (actualDelay - prevTime);
        elapsedTime += deltaTime;
        // pause执行时不应该继续累加时间了。
        onTick(elapsedTime);
        return this;
    }

    /**
     * 继续计时器
     */
    public synchronized IntervalTimer resume() {
        // 继续
        this.paused = false;
        // If the accumulated time already meets the duration, onFinish fires at once and no
        // message is posted.
        if (durationMs <= elapsedTime) {
            onFinish(elapsedTime);
            return this;
        }
        // Resetting the reference time here leaves the paused period out of elapsedTime; the
        // immediate message makes the first handler run add almost nothing and call onTick right
        // away.
        lastTickTime = SystemClock.elapsedRealtime();
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param elapsedTime
     *            The time elapsed so far.
     */
    public abstract void onTick(long elapsedTime);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish(long elapsedTime);
}
