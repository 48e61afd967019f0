package com.quavafen.stepaward.module.main.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;

/**
 * An award dialog: shows the coins of its intent; the award button runs the dialog's award step, the
 * close button declines the award.
 */
public abstract class AwardDialogActivity extends AppCompatActivity {

    public static final String EXTRA_AWARD = "award";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_dialog);
        TextView award = findViewById(R.id.tv_reward);
        award.setText(getString(R.string.award_amount, getIntent().getIntExtra(EXTRA_AWARD, 0)));
        findViewById(R.id.btn_award).setOnClickListener(v -> runAwardStep());
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }

    /** Runs the dialog's own award step. */
    protected abstract void runAwardStep();

    /** The award is taken: the dialog answers RESULT_OK to its opener. */
    protected void takeAward() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
