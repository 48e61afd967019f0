package com.quavafen.stepaward.module.main.dialog;

/**
 * The award offered for a permission: the award button takes the award (the dialog answers RESULT_OK
 * to its opener), the close button declines it.
 */
public class PermissionAwardDialogActivity extends AwardDialogActivity {

    @Override
    protected void runAwardStep() {
        new PermissionAwardDialogStep(this).invoke();
    }

    public void onAwardStep() {
        takeAward();
    }
}
