package com.xm.ark.support.views.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.xm.ark.support.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The coin-change notice a web page asks for (changeGoldCoinsAmount): it shows the reward with its
 * unit, and its button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCoinDialogTest {

    @Test
    public void showsTheRewardAndCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddCoinDialog.open(activity, new JSONObject("{\"reward\":120,\"rewardUnit\":\"coins\"}"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("120", ((TextView) dialog.findViewById(R.id.sceneadsdk_add_coin_num)).getText().toString());
        assertEquals("coins", ((TextView) dialog.findViewById(R.id.sceneadsdk_add_coin_unit)).getText().toString());
        dialog.findViewById(R.id.sceneadsdk_add_coin_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
