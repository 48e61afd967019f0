/*
 * A Runnable whose run method always throws a VersionAccessError carrying the message given at
 * construction.
 */
package com.xm.ark.debug.check;

public final class ThrowVersionErrorTask implements Runnable {

    public final String message;

    public ThrowVersionErrorTask(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        throw new VersionAccessError(message);
    }
}
