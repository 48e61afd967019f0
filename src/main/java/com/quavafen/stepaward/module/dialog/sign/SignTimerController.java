/*
 * Keeps one process-wide controller, created lazily with the application context, that adds up how
 * long the sign tab has been shown. Each change of visibility opens or closes an interval timed
 * with elapsedRealtime.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;
import android.os.SystemClock;

/** Times how long the sign (welfare) tab is in view: told by the main tabs when it shows or hides. */
public class SignTimerController {

    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private static volatile SignTimerController instance;

    private final Context context;
    private boolean signTabVisible;
    private long shownAt;
    private long visibleMillis;

    private SignTimerController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SignTimerController getInstance(Context context) {
        if (instance == null) {
            synchronized (SignTimerController.class) {
                if (instance == null) {
                    instance = new SignTimerController(context);
                }
            }
        }
        return instance;
    }

    public void setSignTabVisible(boolean visible) {
        // A repeated value is ignored, so a second show doesn't move shownAt and lose time.
        if (visible == signTabVisible) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (visible) {
            shownAt = now;
        } else {
            // Example: shown at 10,000 ms and hidden at 13,500 ms adds 3,500 to visibleMillis.
            visibleMillis += now - shownAt;
        }
        signTabVisible = visible;
    }
}
