/*
 * Wraps a bridge CompletionHandler so that a later invoke completes it once with no data and then
 * clears the callback stored in the shared holder.
 */
package com.quavafen.stepaward.business.web;

import unnamed.Callback3;

import wendu.dsbridge.CompletionHandler;

public final class AdCompletionCallback implements Callback3 {
    public final CompletionHandler handler;

    public AdCompletionCallback(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final java.lang.Object invoke() {
        handler.complete();
        WebCallbackHolder.INSTANCE.clearCallback();
        return null;
    }
}
