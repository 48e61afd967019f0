package com.quavafen.stepaward.base.utils

import android.os.Looper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerTest {
    @Test
    fun intervalsAreDueOnceTheyHavePassed() {
        assertTrue(Timer.isWithinInterval(1_000L, 1_500L, 1_000L))
        assertFalse(Timer.isWithinInterval(1_000L, 2_000L, 1_000L))
        assertTrue(Timer.instance.isDue(0L, 1_000L))
        assertFalse(Timer.instance.isDue(System.currentTimeMillis(), 60_000L))
    }

    @Test
    fun countDownTicksEverySecondThenFinishes() {
        val scope = MainScope()
        val ticks = mutableListOf<Int>()
        var finished = false
        Timer.countDown(3, scope, { ticks.add(it) }, { finished = true })

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500))
        assertEquals(listOf(3, 2), ticks)
        assertFalse(finished)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf(3, 2, 1, 0), ticks)
        assertTrue(finished)
        scope.cancel()
    }
}
