/*
 * Callback bound to one MainActivity; each invoke forwards to that activity's onStepThree and
 * returns null to satisfy the Object result.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Callback3;

public final class MainActivityStepThree implements Callback3 {
    public final MainActivity activity;

    public MainActivityStepThree(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onStepThree();
        return null;
    }
}
