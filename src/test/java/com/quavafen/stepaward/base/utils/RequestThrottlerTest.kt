/*
 * Checks that a request with no stored time is made at once and records its time under the given
 * key, status_time.
 */
package com.quavafen.stepaward.base.utils

import com.obraren.tool.utils.MmkvStore
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.SettingsStore

@RunWith(RobolectricTestRunner::class)
class RequestThrottlerTest {
    @Test
    fun aRequestNeverMadeBeforeAsksTheServer() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        SettingsStore.setReady(false)
        RequestThrottler.requestIfDue(null, null, "status", "status_time", 60_000L)
        // A stored time above zero shows the request was made and its time kept.
        assertTrue(MmkvStore.getLong("status_time") > 0)
    }
}
