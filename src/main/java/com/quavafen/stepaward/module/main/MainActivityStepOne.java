/*
 * Callback bound to one MainActivity; each invoke forwards to that activity's onStepOne and
 * returns null to satisfy the Object result.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Callback3;

public final class MainActivityStepOne implements Callback3 {
    public final MainActivity activity;

    public MainActivityStepOne(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onStepOne();
        return null;
    }
}
