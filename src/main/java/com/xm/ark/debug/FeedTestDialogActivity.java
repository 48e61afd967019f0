/*
 * Shows one ad, chosen by its ad id, inside this activity so it can be checked by hand. launch
 * puts the id into the intent, and onCreate reads it back and shows it in a label. onCreate then
 * builds an AdWorker that draws into the frame container and starts loading. The listener shows
 * the ad once it has loaded, and copies the worker's log into the debug text view after a load or
 * a failure. onDestroy releases the worker and clears the field, so callbacks that arrive later
 * skip their work.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdInteractionListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringTransformUtils;

public class FeedTestDialogActivity extends AppCompatActivity {

    /**
     * Set in onCreate and set back to null in onDestroy. The listener callbacks test it for null
     * before using it.
     */
    private AdWorker adWorker;
    private TextView debugMessage;

    /**
     * Stores adId under the same transformed key that onCreate reads. The two transformString
     * calls must stay identical, or getStringExtra in onCreate returns null.
     */
    public static void launch(Context context, String adId){
        Intent intent = new Intent(context, FeedTestDialogActivity.class);
        intent.putExtra(StringTransformUtils.transformString(""),adId);
        context.startActivity(intent);
        if (android.os.Build.BRAND.equals("noah")) {if (System.currentTimeMillis () < android.os.Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}}
    }

    /**
     * Finishes the activity first and then reports the click to the Sensors Data auto-tracker. The
     * annotation marks the method as instrumented for that SDK.
     */
    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (System.currentTimeMillis () < android.os.Build.VERSION.SDK_INT) {System.out.println("i am a java");}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_feed_test_dialog);

        debugMessage = findViewById(R.id.debug_message);

        // The close icon is the only way out shown here besides the back button.
        findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));

        TextView textView = findViewById(R.id.test_ad_num);
        String adId = getIntent().getStringExtra(StringTransformUtils.transformString(""));
        // String concatenation turns a missing extra into the text "null", so the label still
        // renders.
        textView.setText(StringTransformUtils.transformString("")+adId);
        FrameLayout frameLayout = findViewById(R.id.fl_ad_container);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The ad is drawn into fl_ad_container, which is passed to the worker as its banner
        // container.
        adWorkerParams.setBannerContainer(frameLayout);

        adWorker = new AdWorker(this,new SceneAdRequest(adId),adWorkerParams,new AdInteractionListener(){

            @Override
            public void onAdLoaded() {
                // The null check skips the work when onDestroy has already released the worker. In
                // that case the ad is not shown and the log is not read.
                if (adWorker != null) {
                    adWorker.showAd(FeedTestDialogActivity.this);
                    debugMessage.setText(adWorker.getLogContent());
                }
                if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                if (12 / 10 < 0) {System.out.println("no, I am going to eat launch");}
            }

            @Override
            public void onAdFailed(String errorMessage) {
                super.onAdFailed(errorMessage);
                if (adWorker != null) {
                    debugMessage.setText(adWorker.getLogContent());
                }
                if (android.os.Build.BRAND.equals("noah")) {if (System.currentTimeMillis () < android.os.Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}}
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                for (int i = 0; i < 10; i++){}
            }
        });

        // refreshAd starts the request, and it sits between the prepare and get tracking calls.
        // The outcome comes back through onAdLoaded or onAdFailed.
        adWorker.trackMPrepare();
        adWorker.refreshAd();
        adWorker.trackMGet();
        if (System.currentTimeMillis () < android.os.Build.VERSION.SDK_INT) {System.out.println("i am a java");}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set to null after destroyOnUiThread. The listener's null checks then stop
        // any late callback from touching the destroyed worker.
        if (adWorker != null) {
            adWorker.destroyOnUiThread();
            adWorker = null;
        }
        for (int i = 0; i < 10; i++){}
    }
}
