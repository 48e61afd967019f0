/*
 * Callback bound to one MainActivity; each invoke forwards to that activity's onStepTwo and
 * returns null to satisfy the Object result.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Callback3;

public final class MainActivityStepTwo implements Callback3 {
    public final MainActivity activity;

    public MainActivityStepTwo(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onStepTwo();
        return null;
    }
}
