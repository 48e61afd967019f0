package com.xm.ark.support.functions.zjtxNewUserDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The new-user red packet opened with its data: it shows the title and the exchange text, and either
 * button closes it; with no data it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ZjtxNewUserDialogTest {

    private ZjtxNewUserDialog open(String config) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZjtxNewUserDialog.class);
        if (config != null) {
            intent.putExtra(ZjtxNewUserDialog.CONFIG_STRING, config);
        }
        ActivityController<ZjtxNewUserDialog> controller = Robolectric.buildActivity(ZjtxNewUserDialog.class, intent);
        return controller.setup().get();
    }

    @Test
    public void showsItsDataAndTheButtonsClose() {
        ZjtxNewUserDialog dialog = open("{\"redpackTitle\":\"New-user red packet\",\"exchange\":\"about 0.30\",\"reward\":300}");
        assertEquals("New-user red packet", ((TextView) dialog.findViewById(R.id.sceneadAdSdk_redpack_title)).getText().toString());
        assertEquals("about 0.30", ((TextView) dialog.findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange)).getText().toString());
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.sceneAdSdk_zjtx_new_user_open).performClick();
        // the back-route extra shares the config's (hidden) key, so finish first goes that way and closes 0.5 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isFinishing());

        ZjtxNewUserDialog other = open("{\"redpackTitle\":\"t\",\"exchange\":\"e\"}");
        other.findViewById(R.id.sceneAdSdk_zjtx_new_user_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(other.isFinishing());
    }

    @Test
    public void withoutDataItCloses() {
        assertTrue(open(null).isFinishing());
    }
}
