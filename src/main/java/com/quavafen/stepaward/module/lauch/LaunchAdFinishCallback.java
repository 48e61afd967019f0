/*
 * Callback3 singleton whose invoke calls LaunchAdActivity.access$4200() and always returns null.
 */
package com.quavafen.stepaward.module.lauch;

import unnamed.Callback3;

public final class LaunchAdFinishCallback implements Callback3 {
    public static final LaunchAdFinishCallback INSTANCE = new LaunchAdFinishCallback();

    private LaunchAdFinishCallback() {
    }

    @Override // unnamed.Callback3
    public final Object invoke() {
        LaunchAdActivity.access$4200();
        return null;
    }
}
