/*
 * Checks PermissionHelper's requestPermission extension. A key already stored as false in MMKV
 * gets no grant callback, only a toast. Once Robolectric grants the permission, the callback runs
 * at once.
 */
package com.quavafen.stepaward.base.utils

import android.app.Application
import com.obraren.tool.utils.MmkvStore
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {
    /**
     * Counts onGranted calls so each request's outcome can be asserted as a number.
     */
    private class Recorder : PermissionHelper.PermissionCallback() {
        var granted = 0
        override fun onGranted() {
            granted++
        }
    }

    @Test
    fun grantedRunsAtOnceAndAnEarlierRefusalIsNotAskedAgain() {
        val app: Application = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        val refused = Recorder()
        // Stores an earlier refusal for the location key before the first request.
        MmkvStore.putBoolean("location", false)
        with(PermissionHelper) { app.requestPermission("location", refused) }
        assertEquals(0, refused.granted)
        assertNotNull(ShadowToast.getLatestToast())

        shadowOf(app).grantPermissions("")
        val allowed = Recorder()
        with(PermissionHelper) { app.requestPermission("location", allowed) }
        assertEquals(1, allowed.granted)
        // After a grant, the callback's permissionKey is left empty.
        assertTrue(allowed.permissionKey.isEmpty())
    }
}
