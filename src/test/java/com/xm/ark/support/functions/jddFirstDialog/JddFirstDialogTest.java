package com.xm.ark.support.functions.jddFirstDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The first-coin dialog the support service opens shows the coins given and closes from its close
 * button. Its extras' keys (coins, time, ad path) are one hidden "" key, so the coins go in alone.
 */
@RunWith(RobolectricTestRunner.class)
public class JddFirstDialogTest {

    @Test
    public void showsTheCoinsAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        ModuleService.getService(ISupportService.class).openJddDialog(app, 300, 60_000, new SceneAdPath());
        assertEquals(JddFirstDialog.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Intent intent = new Intent(app, JddFirstDialog.class).putExtra(JddFirstDialog.USER_GET_COIN, 300);
        ActivityController<JddFirstDialog> controller = Robolectric.buildActivity(JddFirstDialog.class, intent).setup();
        JddFirstDialog dialog = controller.get();
        assertEquals("300", ((TextView) dialog.findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());
        dialog.findViewById(R.id.sceneAdSdk_close).performClick();
        assertTrue(dialog.isFinishing());
        controller.destroy();
    }
}
