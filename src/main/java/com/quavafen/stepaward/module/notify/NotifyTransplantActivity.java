package com.quavafen.stepaward.module.notify;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by the step notification's close button: takes the notification away, so the scheduled
 * refresh doesn't post it again in this process, and finishes at once.
 */
public class NotifyTransplantActivity extends Activity {

    private static boolean closedByUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closedByUser = true;
        StepNotifyHelper.INSTANCE.cancelNotification(this);
        finish();
    }

    /** Whether the user has closed the step notification. */
    public static boolean dataStatusAvailable() {
        return closedByUser;
    }
}
