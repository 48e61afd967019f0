/*
 * Callback bound to one SignActivity; each invoke forwards to that activity's onStepFour and
 * returns null to satisfy the Object result.
 */
package com.quavafen.stepaward.module.sign;

import unnamed.Callback3;

public final class SignActivityStepFour implements Callback3 {
    public final SignActivity activity;

    public SignActivityStepFour(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onStepFour();
        return null;
    }
}
