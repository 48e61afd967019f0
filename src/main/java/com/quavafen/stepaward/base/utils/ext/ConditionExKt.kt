/*
 * Two top-level flags that are recomputed on every read from SettingsStore and BucketFlagChecker.
 * Because of the JvmName, Java callers reach them as ConditionExKt.isAvailable() and
 * ConditionExKt.isRestricted().
 */
@file:JvmName("ConditionExKt")

package com.quavafen.stepaward.base.utils.ext

import android.os.Build
import android.text.TextUtils
import com.quavafen.stepaward.base.utils.BucketFlagChecker
import unnamed.SettingsStore

val isAvailable: Boolean get() {
    // True only when cachedFlag is false, isReady() is false and token is non-empty.
    // TextUtils.isEmpty treats null as empty.
    val result = !SettingsStore.cachedFlag && !SettingsStore.isReady() && !TextUtils.isEmpty(SettingsStore.token)
    if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc")
    }
    return result
}

val isRestricted: Boolean get() {
    // Needs cachedFlag to be true while isAvailable needs it false, so both flags are never true
    // at once.
    val result = (BucketFlagChecker.isBucketFour() || BucketFlagChecker.isBucketTwo() || BucketFlagChecker.isBucketThree()) && SettingsStore.cachedFlag
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java")
    }
    return result
}
