/*
 * Callback2 that carries one LaunchAdActivity and passes the Boolean it receives to that
 * activity's onAdResult.
 */
package com.quavafen.stepaward.module.lauch;

import unnamed.Callback2;

public final class LaunchAdResultCallback implements Callback2 {
    public final LaunchAdActivity $activity;

    public LaunchAdResultCallback(LaunchAdActivity launchAdActivity) {
        this.$activity = launchAdActivity;
    }

    @Override // unnamed.Callback2
    public final Object invoke(Object obj) {
        // The argument is cast and unboxed, so a null or non-Boolean value throws here instead of
        // reaching onAdResult.
        this.$activity.onAdResult(((Boolean) obj).booleanValue());
        return null;
    }
}
