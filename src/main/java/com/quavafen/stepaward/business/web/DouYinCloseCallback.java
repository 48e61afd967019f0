/*
 * Defers a bridge completion: invoking it passes the captured handler to a static method of the
 * web interface class and returns null.
 */
package com.quavafen.stepaward.business.web;

import unnamed.Callback3;

import wendu.dsbridge.CompletionHandler;

public final class DouYinCloseCallback implements Callback3 {
    public final CompletionHandler handler;

    public DouYinCloseCallback(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final java.lang.Object invoke() {
        DouYinWebInterface.access$4200(handler);
        return null;
    }
}
