package com.quavafen.stepaward.module.redpacket_rain;

import com.quavafen.stepaward.module.main.dialog.AwardDialogActivity;

/**
 * The red-packet rain's award: the award button collects the coins (the dialog answers RESULT_OK to
 * its opener), the close button leaves them.
 */
public class ShowAwardDialogActivity extends AwardDialogActivity {

    @Override
    protected void runAwardStep() {
        new ShowAwardDialogStep(this).invoke();
    }

    public void onAwardDialogStep() {
        takeAward();
    }
}
