/*
 * Repeating countdown built on IntervalTimer: each time a round finishes it resets and resumes for
 * the next round, then reports the tick to onTickCount, until the repeat count runs out. A count
 * of Integer.MAX_VALUE repeats forever. The running flag keeps resume from starting a round that
 * is already going.
 */
package com.xm.ark.adcore.ad.cacheNoty;

public abstract class RepeatCountDownTimer extends IntervalTimer {

    /**
     * Rounds left; Integer.MAX_VALUE is treated as unlimited and never decremented.
     */
    private int remainingTicks;
    private boolean running = false;

    public RepeatCountDownTimer(long millisInFuture, long countDownInterval) {
        this(millisInFuture, countDownInterval, Integer.MAX_VALUE);
    }

    // 子类需覆盖
    protected void onTickCount(int tickCount) {
        throw null;
    }

    /**
     * reset clears running first, so the guarded resume really starts the next round.
     */
    private void scheduleNextTick() {
        reset();
        this.resume();
    }

    public void stopRepeat() {
        this.pause();
    }

    @Override
    public final synchronized void reset() {
        super.reset();
        running = false;
    }

    @Override
    public final void onFinish(long beginTime) {
        // With a finite count of 3, the finishes pass 2, 1 and then 0 to onTickCount, and only the
        // last one calls onRepeatFinished instead of rescheduling.
        if (this.remainingTicks == Integer.MAX_VALUE) {
            scheduleNextTick();
            onTickCount(Integer.MAX_VALUE);
        } else {
            this.remainingTicks--;
            if (this.remainingTicks > 0) {
                scheduleNextTick();
                onTickCount(remainingTicks);
            } else {
                onTickCount(0);
                onRepeatFinished();
            }
        }

    }

    @Override
    public final synchronized IntervalTimer pause() {
        running = false;
        return super.pause();
    }

    @Override
    public final synchronized IntervalTimer resume() {
        // Already running: return without resuming again.
        if (running) {
            return this;
        }
        running = true;
        return super.resume();
    }

    protected void onRepeatFinished() {
        running = false;
    }

    public RepeatCountDownTimer(long millisInFuture, long countDownInterval, int maxCount) {
        super(millisInFuture, countDownInterval);
        this.remainingTicks = maxCount;
    }
}
