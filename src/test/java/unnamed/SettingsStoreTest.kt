package unnamed

import com.quavafen.stepaward.base.utils.ext.isAvailable
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    @Test
    fun storedChannelConsentAndReviewStateDecideTheModes() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        SettingsStore.saveToken("ch_01")
        SettingsStore.cachedFlag = false
        SettingsStore.setReady(false)
        assertEquals("ch_01", SettingsStore.token)
        assertTrue(SettingsStore.isPureMode())
        assertFalse(SettingsStore.shouldSkipAd())
        assertTrue(isAvailable)

        SettingsStore.saveFlag(true)
        SettingsStore.setReady(true)
        assertFalse(SettingsStore.isPureMode())
        assertTrue(SettingsStore.isReviewMode())
        assertTrue(SettingsStore.shouldSkipAd())
        assertFalse(isAvailable)
    }
}
