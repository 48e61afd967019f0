/*
 * Exposes keys produced by StringTransformUtils, and starts a callback sequence only when the
 * stored SettingsStore token differs from a transformed value. In that case the primary callback
 * runs first. After that, countDown is started with the remaining callbacks and the given scope.
 */
package com.quavafen.stepaward.business.abtest

import com.quavafen.stepaward.base.utils.ktx.countDown
import com.obraren.step_obraren.StringTransformUtils
import kotlinx.coroutines.CoroutineScope
import unnamed.Callback2
import unnamed.Callback3
import unnamed.SettingsStore

/**
 * AB测试管理
 */
object AbTestManager {

    @JvmField
    val KEY_PRIMARY = StringTransformUtils.transformString("")

    @JvmField
    val KEY_SECONDARY = StringTransformUtils.transformString("")

    private val KEY_INTERNAL = StringTransformUtils.transformString("")

    /**
     * 当 [SettingsStore.getToken] 与给定值不一致时，先执行 [primary]，再以 5 为计数调用 [countDown]
     */
    @JvmStatic
    fun launchWithFallback(
        primary: Callback3<Unit>,
        secondary: Callback2<Int, Unit>,
        fallback: Callback3<Unit>,
        scope: CoroutineScope
    ) {
        SettingsStore.token
        // If the token equals the transformed value, neither primary nor countDown runs.
        if (StringTransformUtils.transformString("") != SettingsStore.token) {
            primary.invoke()
            // primary runs synchronously before countDown is started with a count of 5.
            countDown(5, secondary, fallback, scope)
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }
}
