/*
 * Stateless callback whose invoke calls MainActivity.access$5000 and returns null; the private
 * constructor leaves INSTANCE as the only instance.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Callback3;

public final class MainActivityStaticStep implements Callback3 {
    public static final MainActivityStaticStep INSTANCE = new MainActivityStaticStep();

    private MainActivityStaticStep() {
    }

    @Override
    public final Object invoke() {
        MainActivity.access$5000();
        return null;
    }
}
