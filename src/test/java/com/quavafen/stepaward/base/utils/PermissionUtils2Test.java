/*
 * Checks that areNotificationsEnabled2 follows NotificationManager's enabled switch, which
 * Robolectric's shadow lets the test set both ways.
 */
package com.quavafen.stepaward.base.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtils2Test {
    @Test
    public void notificationsFollowTheSystemSwitch() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Switching off and then on shows the result tracks the current setting rather than a
        // fixed value.
        shadowOf(manager).setNotificationsEnabled(false);
        assertFalse(PermissionUtils2.areNotificationsEnabled2(context));

        shadowOf(manager).setNotificationsEnabled(true);
        assertTrue(PermissionUtils2.areNotificationsEnabled2(context));
    }
}
