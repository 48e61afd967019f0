package com.quavafen.stepaward.module.lauch;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.MainActivity;

/**
 * The splash-ad screen a notification opens: it shows the ad in its container and finishes once the
 * ad is over, opening the main screen when nothing of the app is under it.
 */
public class LaunchAdActivity extends AppCompatActivity {

    private static int adsFinished;

    private boolean adShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_ad);
    }

    /** The splash ad is over: shown, or failed to load or show. */
    public void onAdResult(boolean shown) {
        adShown = shown;
        LaunchAdFinishCallback.INSTANCE.invoke();
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        }
        finish();
    }

    public boolean isAdShown() {
        return adShown;
    }

    /** How many splash ads ended in this process. */
    public static int getAdsFinished() {
        return adsFinished;
    }

    static void access$4200() {
        adsFinished++;
    }
}
