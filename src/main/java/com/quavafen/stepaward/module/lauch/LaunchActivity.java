package com.quavafen.stepaward.module.lauch;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.MainActivity;

/**
 * The launcher: shows the splash, then opens the main screen with the extras it was started with
 * (a notification's or a shortcut's), and finishes.
 */
public class LaunchActivity extends AppCompatActivity {

    private static boolean launchFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        getWindow().getDecorView().post(this::launchMain);
    }

    private void launchMain() {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        LaunchFinishCallback.INSTANCE.invoke();
        finish();
    }

    /** Whether a launch has gone through to the main screen in this process. */
    public static boolean isLaunchFinished() {
        return launchFinished;
    }

    static void access$4300() {
        launchFinished = true;
    }
}
