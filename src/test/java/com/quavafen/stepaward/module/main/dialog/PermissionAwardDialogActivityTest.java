package com.quavafen.stepaward.module.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quavafen.stepaward.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionAwardDialogActivityTest {

    private PermissionAwardDialogActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionAwardDialogActivity.class)
                .putExtra(PermissionAwardDialogActivity.EXTRA_AWARD, 30);
        return Robolectric.buildActivity(PermissionAwardDialogActivity.class, intent).setup().get();
    }

    /** The dialog shows its award; the award button takes it (RESULT_OK), the close button doesn't. */
    @Test
    public void showsTheAwardAndItsButtonsAnswer() {
        PermissionAwardDialogActivity activity = open();
        assertEquals(activity.getString(R.string.award_amount, 30),
                ((TextView) activity.findViewById(R.id.tv_reward)).getText().toString());
        activity.findViewById(R.id.btn_award).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        activity = open();
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
