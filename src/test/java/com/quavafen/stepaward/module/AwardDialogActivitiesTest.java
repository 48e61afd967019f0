/*
 * A shared helper runs the same checks on both dialog activities, each opened by Robolectric with
 * an award of 30 under its own extra key. It compares the reward text with award_amount formatted
 * with 30. It then presses the award button and expects the activity to be finishing with
 * RESULT_OK. A fresh instance is opened for the close button, which must finish with
 * RESULT_CANCELED.
 */
package com.quavafen.stepaward.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.dialog.PermissionAwardDialogActivity;
import com.quavafen.stepaward.module.redpacket_rain.ShowAwardDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two award dialogs (the permission award and the red-packet rain's): each shows its award and answers its buttons. */
@RunWith(RobolectricTestRunner.class)
public class AwardDialogActivitiesTest {

    /**
     * Each dialog reads the award under its own extra name, which is passed in so one helper
     * serves both classes.
     */
    private static Activity open(Class<? extends Activity> dialog, String awardExtra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dialog).putExtra(awardExtra, 30);
        return Robolectric.buildActivity(dialog, intent).setup().get();
    }

    /** The award button takes the award (RESULT_OK), the close button doesn't. */
    private static void showsTheAwardAndItsButtonsAnswer(Class<? extends Activity> dialog, String awardExtra) {
        Activity activity = open(dialog, awardExtra);
        assertEquals(activity.getString(R.string.award_amount, 30),
                ((TextView) activity.findViewById(R.id.tv_reward)).getText().toString());
        activity.findViewById(R.id.btn_award).performClick();
        assertTrue(activity.isFinishing());
        // The class name is the assertion message, so a failure says which of the two dialogs
        // failed.
        assertEquals(dialog.getName(), Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // A new instance is needed because the first is already finishing.
        activity = open(dialog, awardExtra);
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
        // RESULT_CANCELED is also an activity's default result, so this holds even if the close
        // button sets no result at all.
        assertEquals(dialog.getName(), Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void eachShowsTheAwardAndItsButtonsAnswer() {
        showsTheAwardAndItsButtonsAnswer(PermissionAwardDialogActivity.class, PermissionAwardDialogActivity.EXTRA_AWARD);
        showsTheAwardAndItsButtonsAnswer(ShowAwardDialogActivity.class, ShowAwardDialogActivity.EXTRA_AWARD);
    }
}
