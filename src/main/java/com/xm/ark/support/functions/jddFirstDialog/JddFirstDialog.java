/*
 * Shows a reward dialog as an activity, with the coin amount in a ticker view, a remaining-time
 * countdown in the tip text and a banner ad in a container. The static open method packs the coin
 * count, the time in milliseconds and an ad path into intent extras. onCreate reads them back,
 * starts the countdown when the time is positive, settles the ad path and then calls loadAd, which
 * needs that ad path to build its request. Ad listener callbacks hide the container when the ad
 * fails or closes. Clicks either finish the activity or open a launch page built from the ad path,
 * and onDestroy releases the ad worker and cancels the timer.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdInteractionListener;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励 dialog
 *
 */
public class JddFirstDialog extends BaseActivity implements View.OnClickListener {

    private static final String placeholderTag = StringTransformUtils.transformString("");

    /**
     * 传递金币
     */
    public static final String USER_GET_COIN = StringTransformUtils.transformString("");

    /**
     * 传递时间
     */
    public static final String USER_TIME = StringTransformUtils.transformString("");

    /**
     * 场景 id
     */
    private static final String sceneId = StringTransformUtils.transformString("");

    private LinearLayout adContainer;
    private TickerView tickerView;
    private TextView tipView;
    private CountDownTimer countDownTimer;

    private AdWorker adWorker;
    /** 广告路径 **/
    private SceneAdPath adPath;


    /**
     * 剩余时间
     */
    private long duration;

    private long endTimeMillis;

    /**
     * Stores the end moment on the monotonic clock, then starts a timer that ticks once per second
     * for the given number of milliseconds.
     */
    private void startCountDown(long duration) {
        endTimeMillis = SystemClock.elapsedRealtime() + duration;
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Hours hold the whole remainder while minutes and seconds wrap at 60; for
                // example, 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5
                // seconds.
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                // The three values are formatted into the tip text under the China locale, and
                // onFinish leaves the last shown text unchanged.
                tipView.setText(String.format(Locale.CHINA, StringTransformUtils.transformString(""), hours, minutes, seconds));
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    private void setAdContainerVisibility(int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An argument of 0 hides the container entirely and any other value shows it; the
                // change is posted so it runs on the UI thread whichever thread the caller is on.
                adContainer.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        // Repeated calls reuse the existing worker instead of building and refreshing a second
        // one.
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The banner renders into xmSceneAdContainer, while visibility changes act on the
            // separate adContainer layout.
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));

            // The request combines the scene id with adPath, so adPath must be assigned before
            // this runs, as onCreate does.
            SceneAdRequest adRequest = new SceneAdRequest(sceneId, adPath);
            adWorker = new AdWorker(this, adRequest, adWorkerParams, new AdInteractionListener() {
                @Override
                public void onAdLoaded() {
                    if (adWorker != null) {
                        // The ad is shown as soon as it finishes loading.
                        adWorker.showAd(JddFirstDialog.this);
                    }
                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onAdShowed() {

                }

                @Override
                public void onAdShowFailed() {
                    // A failed show, a close and a load failure all hide the ad container the same
                    // way.
                    setAdContainerVisibility(0);
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {
                    setAdContainerVisibility(0);
                }

                @Override
                public void onAdFailed(String errorMsg) {
                     String msg = StringTransformUtils.transformString("") + errorMsg;
                    setAdContainerVisibility(0);
                }

                @Override
                public void onVideoFinish() {

                }
            });
            // Starts the load, and the outcome arrives through the listener above.
            adWorker.refreshAd();
        }
    }

    /**
     *  开启此界面
     * @param context
     * @param coin 获得的金币数
     * @param time 倒计时剩余时间（毫秒）
     * @param adPath  广告跳转所需信息
     */
    public static void open(Context context, int coin, long time, SceneAdPath adPath) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(USER_GET_COIN, coin);
        intent.putExtra(USER_TIME, time);
        intent.putExtra(StringTransformUtils.transformString(""), adPath);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The close button finishes the activity and the more button opens a launch page; in both
        // cases the click is then reported to the Sensors tracker.
        if (v.getId() == R.id.sceneAdSdk_close) {
            finish();
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            try {
            JSONObject jsvObject = new JSONObject();
            // Builds a two-level JSON object, an outer entry plus a nested object holding the ad
            // path's entrance and source, and passes it as a string to openLaunchPage.
            jsvObject.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
            JSONObject jsvObject2 = new JSONObject();
            jsvObject2.put(StringTransformUtils.transformString(""),adPath.getActivityEntrance());
            jsvObject2.put(StringTransformUtils.transformString(""), adPath.getActivitySource());
            jsvObject.put(StringTransformUtils.transformString(""),jsvObject2);

            AdSdkFacade.openLaunchPage(JddFirstDialog.this, jsvObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdd_first_dialog);

        adContainer = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        tipView = findViewById(R.id.sceneadsdk_show_tip);
        // A custom typeface from the app assets is applied to the coin ticker.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), StringTransformUtils.transformString(""));
        tickerView.setTypeface(typeFace);
        TextView sceneadsdk_coin_txt = findViewById(R.id.general_winning_unit1);
        RewardTextUtils.applyRewardToText(sceneadsdk_coin_txt);
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing coin extra defaults to 0, so the ticker shows "0".
            int userCoin = intent.getIntExtra(USER_GET_COIN, 0);
            tickerView.setText(String.valueOf(userCoin));
            // A missing or non-positive time means no countdown starts and the tip text keeps its
            // layout value.
            duration = intent.getLongExtra(USER_TIME, 0);
            // 开启定时，duration 单位毫秒
            if (duration > 0) {
                startCountDown(duration);
            }
            // Without an ad path extra, a default SceneAdPath is created so the ad request and
            // click handling have an object to read.
            Parcelable parcelableExtra = intent.getParcelableExtra(StringTransformUtils.transformString(""));
            if (parcelableExtra != null) {
                adPath = (SceneAdPath) parcelableExtra;
            } else {
                adPath = new SceneAdPath();
            }

        } else {
            // With no intent, the activity closes.
            finish();
        }
        loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            // Releases the ad worker on the UI thread, and cancelling the timer stops ticks from
            // updating views after destruction.
            adWorker.destroyOnUiThread();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


}
