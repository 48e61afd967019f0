/*
 * Exercises IntervalTimer on the Robolectric main looper, whose clock idleFor advances, and
 * AdCacheMonitor's listener list under concurrent use. The first test checks that pauses before
 * the timer has run leave its full 1000 ms to run. The second calls notifyAdCached on a separate
 * thread while listeners are added and removed, and fails if that thread throws.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.utils.common.MmkvHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdConfigCache;

/** The timer on the main looper, whose clock Robolectric moves, and the cache monitor it drives. */
@RunWith(RobolectricTestRunner.class)
public class IntervalTimerTest {

    @Test
    public void pausesBeforeTheStartLeaveTheWholeDurationToRun() {
        List<Long> finishes = new ArrayList<>();
        // 1000 ms total with 100 ms ticks; onFinish records the elapsed time it is given.
        IntervalTimer timer = new IntervalTimer(1000, 100) {
            public void onTick(long elapsedTime) { }
            public void onFinish(long elapsedTime) { finishes.add(elapsedTime); }
        };
        // Paused right after construction, so the 2 s of looper time below must not finish it.
        timer.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A second pause in a row must not change what resume restores.
        timer.pause();
        timer.resume();
        assertTrue(finishes.isEmpty());
        // One more second of looper time must finish it with exactly 1000 ms elapsed: nothing
        // counted while paused plus 1000 ms after resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(1000L), finishes);
    }

    /** The cache monitor hands cached ads to its listeners on the work thread while pages come and go. */
    @Test
    public void pagesComeAndGoWhileCachedAdsAreHandedOut() throws Exception {
        // The entry's value is saved here and written back at the end, so whatever this test
        // leaves there is undone.
        MMKV cache = MmkvHelper.getMmkv("");
        String kept = cache.decodeString("");
        GlobalConfigBean config = new GlobalConfigBean();
        config.configs = List.of(new GlobalConfigBean.PositionAdTypeConfig());
        config.adFrequencyConfig = new GlobalConfigBean.FrequencyConfig();
        config.adFrequencyConfig.highPriceUnshowRecycleStatus = 1;
        AdConfigCache.cacheGlobalConfig(config);
        new AdCacheMonitor().start();
        List<CacheListener> pages = new ArrayList<>();
        // Twenty long-lived listeners give notifyAdCached a list to walk while others change.
        for (int i = 0; i < 20; i++) {
            CacheListener page = (positionType, ecpm) -> { };
            pages.add(page);
            AdCacheMonitor.addListener(null, page);
        }
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // Calls notifyAdCached in a tight loop until done is set; any Throwable is captured for
        // the final assertion instead of being lost on this thread.
        Thread work = new Thread(() -> {
            try {
                while (!done.get()) {
                    AdCacheMonitor.notifyAdCached(0, 1.0);
                }
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        work.start();
        // Up to 500 add/remove rounds on the test thread, each followed by idling the main looper
        // so posted work runs; stops early once the work thread has failed.
        for (int i = 0; i < 500 && failure.get() == null; i++) {
            CacheListener page = (positionType, ecpm) -> { };
            AdCacheMonitor.addListener(null, page);
            AdCacheMonitor.removeListener(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Stop and join the thread before asserting, so its last call has finished and it does not
        // outlive the test.
        done.set(true);
        work.join();
        pages.forEach(AdCacheMonitor::removeListener);
        cache.encode("", kept);
        assertNull(failure.get());
    }
}
