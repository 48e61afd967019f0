package com.quavafen.stepaward.module.redpacket_rain;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;

/**
 * The red-packet rain's award: shows the coins of its intent; the award button collects them (the
 * dialog answers RESULT_OK to its opener), the close button leaves them.
 */
public class ShowAwardDialogActivity extends AppCompatActivity {

    public static final String EXTRA_AWARD = "award";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_dialog);
        TextView award = findViewById(R.id.tv_reward);
        award.setText(getString(R.string.award_amount, getIntent().getIntExtra(EXTRA_AWARD, 0)));
        findViewById(R.id.btn_award).setOnClickListener(v -> new ShowAwardDialogStep(this).invoke());
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }

    public void onAwardDialogStep() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
