package com.xm.ark.adcore.ad.cacheNoty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The timer on the main looper, whose clock Robolectric moves. */
@RunWith(RobolectricTestRunner.class)
public class IntervalTimerTest {

    @Test
    public void pausesBeforeTheStartLeaveTheWholeDurationToRun() {
        List<Long> finishes = new ArrayList<>();
        IntervalTimer timer = new IntervalTimer(1000, 100) {
            public void onTick(long elapsedTime) { }
            public void onFinish(long elapsedTime) { finishes.add(elapsedTime); }
        };
        timer.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        timer.pause();
        timer.resume();
        assertTrue(finishes.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(1000L), finishes);
    }
}
