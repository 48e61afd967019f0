package com.quavafen.stepaward.module.dialog.sign;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;

/**
 * The sign-in reward dialog, shown as a screen of its own; its close button finishes it.
 */
public class SignInDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_dialog);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }
}
