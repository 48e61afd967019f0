package com.quavafen.stepaward.module.lauch;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.StringTransformUtils;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.ad.listener.AdInteractionListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.SplashPresenter;

/**
 * The launcher: shows the splash while SplashPresenter runs the launch flow (the privacy agreement on
 * a first start, device activation, settings, user status, the splash ad), then opens the main
 * screen with the extras it was started with (a notification's or a shortcut's), and finishes.
 */
public class LaunchActivity extends AppCompatActivity {

    private AdWorker splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        SplashPresenter presenter = new SplashPresenter() {
            @Override
            public void onReady(boolean ready) {
                LaunchActivity.this.launchMain();
            }

            @Override
            public void loadAd() {
                AdWorkerParams params = new AdWorkerParams();
                params.setBannerContainer(findViewById(android.R.id.content));
                splashAd = new AdWorker(LaunchActivity.this, new SceneAdRequest(StringTransformUtils.transformString("")), params, new AdInteractionListener() {
                    @Override
                    public void onAdLoaded() {
                        splashAd.showAd(LaunchActivity.this);
                    }
                });
                splashAd.refreshAd();
            }
        };
        getWindow().getDecorView().post(() -> presenter.start(this));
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

    static void access$4300() {
    }
}
