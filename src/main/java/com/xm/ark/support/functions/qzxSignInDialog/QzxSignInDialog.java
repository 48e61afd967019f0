/*
 * Shows a full-screen sign-in reward activity that reads a QzxSignInDialogBean and an ad path from
 * its intent, fills one of three panels (three-day sign, new-user or returning-user thirty-day)
 * and runs three ad slots beside it. onCreate wires the views, registers with EventBus, reads the
 * extras and binds the data, then starts the double-reward, banner and close ads, a countdown that
 * gates the more button, and an exposure report. Every ad request carries the same adPath, so
 * readIntentExtras must run before any ad is built. Watching the double-reward ad to its reward
 * posts a doubling request, and the result comes back as a SignInDataEvent handled on the main
 * thread. Clicks are routed by view id in onClick, and onDestroy releases the ad workers, the
 * timer and the EventBus registration.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdInteractionListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ImageLoadingAdapter;

/**
 * Acts as its own click listener; onClick dispatches on the ids of the more, double, activity,
 * three-day and close buttons.
 */
public class QzxSignInDialog extends BaseActivity implements View.OnClickListener {

    private static final String unusedKeyTag =
            StringTransformUtils.transformString("");

    /**
     * Public intent extra keys; within this class only CONFIG_JSON_OBJECT is read, by
     * readIntentExtras.
     */
    public static final String CONFIG =
            StringTransformUtils.transformString("");

    public static final String CONFIG_STRING =
            StringTransformUtils.transformString("");

    /**
     * Key under which the serialized QzxSignInDialogBean is expected; without it the activity
     * shows a toast and then finishes in bindDialogData.
     */
    public static final String CONFIG_JSON_OBJECT =
            StringTransformUtils.transformString("");

    /**
     * Set to this activity in onCreate; the casts to BaseActivity for showDialog and hideDialog
     * rely on that.
     */
    private Context context;

    /**
     * Shows the reward figure; bindDialogData rolls it up from zero and handleEvent rolls it on to
     * the doubled reward.
     */
    private TickerView tickerView;

    /**
     * Hidden until the double-reward ad loads and hidden again once its reward is granted, both
     * through refreshDoubleButton.
     */
    private TextView doubleButton;

    /**
     * Its text shows the countdown; onClick ignores it until countdown reaches zero.
     */
    private Button moreButton;

    /**
     * Wrapper around the banner container; hidden when the banner fails, cannot show or is closed.
     */
    private LinearLayout adLayout;

    /**
     * Set only in the double ad's onAdLoaded; the double and three-day buttons show the ad only
     * while this is true.
     */
    private boolean doubleAdLoaded;

    /**
     * Set in the close ad's onAdLoaded; the close button shows that ad only when true and
     * otherwise finishes at once.
     */
    private boolean closeAdLoaded;

    /**
     * Each worker is created at most once, guarded by a null check in its loader, and destroyed in
     * onDestroy.
     */
    private AdWorker doubleAdWorker;

    private AdWorker bannerAdWorker;

    private AdWorker closeAdWorker;
    /**
     * Null when the intent lacks the extra; onCreate stops right after bindDialogData in that
     * case, so the ad, countdown and report steps assume it is non-null.
     */
    private QzxSignInDialogBean signInBean;

    /**
     * Scene ids for the double-reward and banner requests; the close slot builds its id inline in
     * loadCloseAd.
     */
    private static final String doubleAdSceneId =
            StringTransformUtils.transformString("");

    private static final String bannerAdSceneId =
            StringTransformUtils.transformString("");

    /**
     * Created in startCountdown and cancelled either on reaching zero or in onDestroy.
     */
    private Timer countdownTimer;

    /**
     * Created in startCountdown, which runs from onCreate on the main thread, so its posts land on
     * the main looper and may touch views.
     */
    private Handler handler;

    /**
     * Seconds left before the more button works. It starts at 4, but the first tick runs at once,
     * so the button shows 3, 2, 1 and then its final text about three seconds after start.
     */
    private int countdown = 4;

    /**
     * Taken from the intent or a fresh SceneAdPath, so applyAdPath never sets null once
     * readIntentExtras has run.
     */
    private SceneAdPath adPath;


    /**
     * 0 hides, and any other value shows, the double button and the three-day sign button
     * together; the double button's label is reset on every call.
     */
    private void refreshDoubleButton(int isAdLoaded) {
        doubleButton.setVisibility(isAdLoaded == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringTransformUtils
                .transformString(""));
        findViewById(R.id.sceneAdSd_activity_3daySignBtn)
                .setVisibility(isAdLoaded == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the double-reward ad only when the bean asks for it and no worker exists yet, so a
     * repeated call does nothing. On load both buttons appear; on reward completion they hide, a
     * progress dialog opens and SignInDialogController is asked to post the doubling, whose result
     * arrives in handleEvent.
     */
    private void loadDoubleAd() {
        if (signInBean.isShowDouble() && doubleAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(doubleAdSceneId);
            applyAdPath(adRequest);
            doubleAdWorker = new AdWorker(this, adRequest, null,
                    new AdInteractionListener() {
                        @Override
                        public void onAdLoaded() {
                            doubleAdLoaded = true;
                            refreshDoubleButton(1);
                            StringTransformUtils.transformString("");
                            StringTransformUtils.transformString("");
                        }

                        @Override
                        public void onVideoFinish() {
                        }

                        @Override
                        public void onAdFailed(String failMsg) {
                            StringTransformUtils.transformString("");
                            String failInfo = StringTransformUtils.transformString("") + failMsg;
                        }

                        @Override
                        public void onAdShowed() {
                            StringTransformUtils.transformString("");
                            StringTransformUtils.transformString("");
                        }

                        @Override
                        public void onAdShowFailed() {
                            StringTransformUtils.transformString("");
                            StringTransformUtils.transformString("");
                        }

                        @Override
                        public void onAdClicked() {
                            StringTransformUtils.transformString("");
                            StringTransformUtils.transformString("");
                        }

                        @Override
                        public void onRewardFinish() {
                            StringTransformUtils.transformString("");
                            StringTransformUtils.transformString("");
                            // Hiding the buttons first means the same reward cannot be watched
                            // again while the request is pending; handleEvent calls hideDialog to
                            // end the progress dialog.
                            refreshDoubleButton(0);
                            ((BaseActivity) context).showDialog();
                            SignInDialogController.getIns(context).postDouble();
                        }
                    });
            // Only starts loading; the ad is shown later, when onClick calls showAd.
            doubleAdWorker.refreshAd();
        }
    }

    /**
     * All three slots go through here so they report the same adPath.
     */
    private void applyAdPath(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
    }

    /**
     * Runs on the UI thread whichever thread the ad callback arrives on; 0 hides the ad layout and
     * any other value shows it. Only 0 is passed in this class.
     */
    private void setAdLayoutVisible(final int reward) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(reward == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Reads the bean and the ad path. A missing bean only triggers a long toast here;
     * bindDialogData finishes the activity when it sees the null.
     */
    private void readIntentExtras() {

        Intent mIntent = getIntent();
        if (mIntent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (QzxSignInDialogBean) mIntent
                    .getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringTransformUtils
                    .transformString(""), Toast.LENGTH_LONG).show();
        }

        // A missing ad path parcelable falls back to a new default SceneAdPath.
        Parcelable adPathData = mIntent.getParcelableExtra(
                StringTransformUtils.transformString(""));
        if (adPathData != null) {
            adPath = (SceneAdPath) adPathData;
        } else {
            adPath = new SceneAdPath();
        }
    }

    /**
     * Unlike the other loaders, refreshAd runs on every call, even when the worker already exists.
     * A failed show or a close of this ad finishes the activity, so the ad is the exit path of the
     * close button.
     */
    private void loadCloseAd() {
        if (closeAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(
                    StringTransformUtils
                            .transformString(""));
            applyAdPath(adRequest);
            closeAdWorker = new AdWorker(this, adRequest, null,
                    new AdInteractionListener() {
                        @Override
                        public void onAdLoaded() {
                            closeAdLoaded = true;
                        }

                        @Override
                        public void onAdShowFailed() {
                            finish();
                        }

                        @Override
                        public void onAdClosed() {
                            finish();
                        }
                    });
        }
        closeAdWorker.refreshAd();
    }

    /**
     * Fills the views from the bean and picks one panel: a nonzero three-day count wins; otherwise
     * the thirty-day panel shows the new-user view when getIsNewUser() is 1 and the returning-user
     * view for any other value.
     */
    private void bindDialogData() {
        if (signInBean == null) {
            // With no bean the activity finishes, and onCreate then returns before any ad or timer
            // starts.
            finish();
            return;
        }

        final ImageView headImage = findViewById(R.id.sceneadsdk_headImage);
        // Image loads complete asynchronously; the null checks cover layouts where findViewById
        // found no such view.
        ImageLoader.getInstance().loadImage(signInBean.getHeadImage(),
                new ImageLoadingAdapter() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        if (headImage != null) {
                            headImage.setImageBitmap(loadedImage);
                        }
                    }
                });

        // For example, a reward of 250 has length 3, so the first setText gets a format built with
        // 3 and the value 0 without animation, and the second setText moves the ticker to 250.
        String reward = String.valueOf(signInBean.getReward());
        // start the ticker from a zero-filled value of the same length so it rolls up to the reward
        tickerView.setText(String.format(StringTransformUtils
                        .transformString("") + reward.length() +
                        StringTransformUtils
                                .transformString(""),
                0), false);
        tickerView.setText(reward);

        // Three-day panel; only this branch makes the close button visible in this class, and it
        // also wires the three-day button.
        if (signInBean.getHasSign3DayWithDay() != 0) {
            findViewById(R.id.sceneAdSd_activity_3daySignBtn).setOnClickListener(this);
            findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);
            TextView sign = findViewById(R.id.sceneadsdk_3daySign_sign);
            TextView title = findViewById(R.id.sceneadsdk_3daySign_title);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    Color.parseColor(StringTransformUtils
                            .transformString("")));
            SpannableString spannableString = new SpannableString(
                    String.format(StringTransformUtils
                            .transformString(""), signInBean.getHasSign3DayWithDay()));
            // Colors the single character at index 3 of the formatted text; the text must be at
            // least 4 characters long or setSpan throws IndexOutOfBoundsException.
            spannableString.setSpan(colorSpan, 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sign.setText(spannableString);
            title.setText(signInBean.getSign3DayTitle());
            final ImageView signImage = findViewById(R.id.sceneadsdk_reward_3daySignImage);
            // The bean's three-day format is filled with the day count, so each day count yields
            // its own image address, for example day 2 fills the placeholder with 2.
            String imageUrl = String.format(signInBean.getSign3DayFormat(), signInBean.getHasSign3DayWithDay());
            ImageLoader.getInstance().loadImage(imageUrl,
                    new ImageLoadingAdapter() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            if (signImage != null) {
                                signImage.setImageBitmap(loadedImage);
                            }
                        }
                    });
        } else {
            findViewById(R.id.sceneadsdk_30daySign).setVisibility(View.VISIBLE);
            // Only the value 1 selects the new-user view; 0 or any other value gets the
            // returning-user view.
            if (signInBean.getIsNewUser() == 1) {
                findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSd_activity_btn).setOnClickListener(this);
                findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);

                LinearLayout linearLayout = findViewById(R.id.sceneAdSdk_ticker_linner_layout);
                ViewGroup.MarginLayoutParams marginlayoutParmas = (ViewGroup.MarginLayoutParams) linearLayout
                        .getLayoutParams();
                // setMargins takes pixels, so this is a 3 px top margin regardless of screen
                // density.
                marginlayoutParmas.setMargins(0, 3, 0, 0);
                linearLayout.setLayoutParams(marginlayoutParmas);
                TextView rewardTile = findViewById(R.id.sceneadsdk_newUser_rewardTitle);
                rewardTile.setText(signInBean.getRewardTitle());
                final ImageView rewardImage = findViewById(R.id.sceneadsdk_reward_image);
                ImageLoader.getInstance().loadImage(signInBean.getRewardImageUrl(),
                        new ImageLoadingAdapter() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                                          Bitmap loadedImage) {
                                if (rewardImage != null) {
                                    rewardImage.setImageBitmap(loadedImage);
                                }
                            }
                        });
            } else {
                TextView signInTitle = findViewById(R.id.sceneadsdk_signInTitle);
                signInTitle.setText(signInBean.getSignInTitle());
                TextView tipText = findViewById(R.id.sceneadsdk_tipText);
                // Colors the first match of highlightNumber's pattern in the tip text.
                tipText.setText(highlightNumber(signInBean.getTipText()));
                TextView redPageNumber = findViewById(R.id.sceneadsdk_redPageNumber);
                // A red pack count of 0 hides the label instead of showing a zero.
                if (signInBean.getRedPackNumber() != 0) {
                    redPageNumber.setText(StringTransformUtils
                            .transformString("") + signInBean.getRedPackNumber());
                    redPageNumber.setVisibility(View.VISIBLE);
                } else {
                    redPageNumber.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Sends an event through QzxSignInDialogController only in the three-day or new-user case; for
     * a returning user nothing is sent. A null or empty type is replaced with a default, and any
     * exception, including a null bean, is swallowed.
     */
    private void reportStatistics(String eventName, String type) {
        if (type == null || type.isEmpty()) {
            type = StringTransformUtils
                    .transformString("");
        }

        try {
            if (signInBean.getHasSign3DayWithDay() != 0
                    || signInBean.getIsNewUser() == 1) {
                JSONObject dataJson = new JSONObject();
                // The three-day case takes precedence when both conditions hold, so only one
                // marker pair is put.
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    dataJson.put(StringTransformUtils
                                    .transformString(""),
                            StringTransformUtils
                                    .transformString(""));
                } else if (signInBean.getIsNewUser() == 1) {
                    dataJson.put(StringTransformUtils
                                    .transformString(""),
                            StringTransformUtils
                                    .transformString(""));
                }
                // The type is attached only for one particular event name; other events carry just
                // the marker.
                if (eventName.equals(StringTransformUtils
                        .transformString(""))) {
                    dataJson.put(StringTransformUtils
                            .transformString(""), type);
                }
                QzxSignInDialogController.getIns(context)
                        .requestQzxStatistics(eventName, dataJson);
            }
        } catch (Exception e) {
            // statistics failures are ignored
        }
    }

    /**
     * Must run on the main thread, because the Handler binds to the calling thread's looper and
     * its Runnables set the button text.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        handler = new Handler();

        // ticks once per second; the "more" button only closes the dialog after reaching zero
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Decremented on the timer thread; the posted Runnable then reads the updated
                // value on the main thread.
                countdown--;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countdown <= 0) {
                            moreButton.setText(
                                    StringTransformUtils
                                            .transformString(""));
                            // Cancelling at zero stops further decrements, so countdown stays at 0
                            // and onClick's countdown <= 0 check keeps passing.
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdown + StringTransformUtils
                                    .transformString(""));
                        }
                    }
                });
            }
        };

        // Zero initial delay and a 1000 ms period, so the first tick fires immediately.
        countdownTimer.schedule(task, 0, 1000);
    }

    /**
     * Saves a click event with the button text plus the bean's reward, coin source and source
     * title; requires a non-null signInBean.
     */
    private void reportClickStatistics(String btnText) {

        HashMap<String, String> extraHashMap = new HashMap<>();
        extraHashMap.put(
                StringTransformUtils.transformString(""), btnText);
        extraHashMap.put(StringTransformUtils
                .transformString(""), String.valueOf(signInBean.getReward()));
        extraHashMap.put(StringTransformUtils
                .transformString(""), signInBean.getCoinFrom());
        extraHashMap.put(StringTransformUtils
                .transformString(""), signInBean.getFromTitle());

        StatisticsManager.getInstance(this).saveEventMap(
                StringTransformUtils
                        .transformString(""), extraHashMap);
    }

    /**
     * Creates the banner once, into the xmSceneAdContainer view. It is shown as soon as it loads,
     * and a load failure, show failure or close hides the surrounding adLayout.
     */
    private void showBannerAd() {
        if (bannerAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adRequest = new SceneAdRequest(bannerAdSceneId);
            applyAdPath(adRequest);
            bannerAdWorker = new AdWorker(this, adRequest, params,
                    new AdInteractionListener() {

                        @Override
                        public void onStimulateSuccess() {
                        }

                        @Override
                        public void onAdLoaded() {
                            // Shown right on load, unlike the double and close ads, which wait for
                            // a click.
                            if (bannerAdWorker != null) {
                                bannerAdWorker.showAd(QzxSignInDialog.this);
                                StringTransformUtils.transformString("");
                                StringTransformUtils.transformString("");
                            }
                        }

                        @Override
                        public void onVideoFinish() {
                        }

                        @Override
                        public void onAdFailed(String failMsg) {
                            StringTransformUtils.transformString("");
                            String failInfo = StringTransformUtils.transformString("") + failMsg;
                            setAdLayoutVisible(0);
                        }

                        @Override
                        public void onAdShowed() {
                            StringTransformUtils.transformString("");
                            StringTransformUtils.transformString("");
                        }

                        @Override
                        public void onAdShowFailed() {
                            StringTransformUtils.transformString("");
                            StringTransformUtils.transformString("");
                            setAdLayoutVisible(0);
                        }

                        @Override
                        public void onAdClicked() {
                            // Banner clicks are recorded with the same click report the buttons
                            // use.
                            reportClickStatistics(StringTransformUtils.transformString(""));
                            StringTransformUtils.transformString("");
                            StringTransformUtils.transformString("");
                        }

                        @Override
                        public void onAdClosed() {
                            StringTransformUtils.transformString("");
                            StringTransformUtils.transformString("");
                            setAdLayoutVisible(0);
                        }
                    });
            bannerAdWorker.refreshAd();
        }
    }

    /**
     * Passing 0 for both animations makes the activity close without a transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Receives the doubling result on the main thread. For what 1 the three-day case toasts twice
     * the reward with its unit and hides the three-day button, while the other cases roll the
     * ticker to twice the reward and relabel the more button. For what 2 only the three-day case
     * reacts visibly; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            return;
        }

        int what = event.getWhat();
        // Both handled values hide the progress dialog opened in onRewardFinish.
        if (what == 1) {
            ((BaseActivity) context).hideDialog();
            if (signInBean.getHasSign3DayWithDay() != 0) {
                ToastUtils.makeText(context,
                        String.format(StringTransformUtils.transformString(""),
                                signInBean.getReward() * 2, RewardTextUtils.getRewardUnit2()),
                        Toast.LENGTH_LONG).show();
                findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
            } else {
                // For example, a reward of 250 rolls the ticker to 500.
                tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                moreButton.setText(StringTransformUtils.transformString(""));
            }
        } else if (what == 2) {
            ((BaseActivity) context).hideDialog();
            if (signInBean.getHasSign3DayWithDay() != 0) {
                ToastUtils.makeText(context,
                        StringTransformUtils.transformString(""), Toast.LENGTH_LONG).show();
                findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the text with the first match of the pattern colored; null or empty input yields an
     * empty SpannableString. The pattern is compiled anew on each call.
     */
    public SpannableString highlightNumber(String text) {

        if (text == null || text.isEmpty()) {
            return new SpannableString("");
        }

        String regex = StringTransformUtils
                .transformString("");
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);

        SpannableString spannableString = new SpannableString(text);
        if (matcher.find()) {
            String number = matcher.group();
            // The range starts at the first occurrence of the matched text in the whole string,
            // found with indexOf, and spans its length.
            int start = text.indexOf(number);
            int end = start + number.length();

            ForegroundColorSpan colorSpan =
                    new ForegroundColorSpan(Color.parseColor(
                            StringTransformUtils
                                    .transformString("")));

            spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Dispatches on the view id; every click, handled or not, is passed to the auto-track helper
     * at the end.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        if (v.getId() == R.id.sceneAdSd_more_btn) {
            // Before the countdown ends, the click does nothing but the auto-track call.
            if (countdown <= 0) {
                reportStatistics(
                        StringTransformUtils.transformString(""),
                        StringTransformUtils.transformString(""));
                // The click report after finish still runs, since finish only schedules the close.
                finish();
                reportClickStatistics(StringTransformUtils
                        .transformString(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            reportClickStatistics(StringTransformUtils
                    .transformString(""));
            // Also records an event titled with the bean's source title.
            StatisticsManager.getInstance(this)
                    .saveEventWithExtras(signInBean.getFromTitle(),
                            StringTransformUtils
                                    .transformString(""), "");
            // Without a loaded ad and a worker, the user gets the no-ad tip instead.
            if (doubleAdLoaded) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.showAd(this);
                } else {
                    ToastUtils.showSingleToast(this,
                            getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(this,
                        getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        } else if (v.getId() == R.id.sceneAdSd_activity_btn) {

            // Wraps the bean's jump URL, with a prefix, into a nested JSON launch command for
            // LaunchDispatcher.
            try {
                String jumpUrl = signInBean.getJumpUrl();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(
                        StringTransformUtils.transformString(""),
                        StringTransformUtils.transformString("")
                                + jumpUrl);

                JSONObject objectex = new JSONObject();
                objectex.put(
                        StringTransformUtils.transformString(""),
                        StringTransformUtils.transformString(""));
                objectex.put(
                        StringTransformUtils.transformString(""),
                        jsonObject);
                LaunchDispatcher.launchFromJson(context, objectex.toString());

            } catch (Exception e) {
                // a failed jump is ignored; the dialog still closes
            }

            // The report and finish run whether or not the launch succeeded.
            reportStatistics(StringTransformUtils
                    .transformString(""), StringTransformUtils
                    .transformString(""));

            finish();
        } else if (v.getId() == R.id.sceneAdSd_activity_3daySignBtn) {
            // Shares the double-reward ad with the double button, so its reward leads to the same
            // doubling request.
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.showAd(this);
            } else {
                ToastUtils.showSingleToast(this,
                        getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
            // Reported even when no ad was available.
            reportStatistics(StringTransformUtils
                    .transformString(""), StringTransformUtils
                    .transformString(""));
        } else if (v.getId() == R.id.sceneAdSdk_close) {
            reportStatistics(StringTransformUtils
                    .transformString(""), StringTransformUtils
                    .transformString(""));
            // When the close ad can show, finishing is left to its onAdShowFailed or onAdClosed
            // callback; otherwise the activity closes at once.
            if (closeAdLoaded) {
                if (closeAdWorker != null) {
                    closeAdWorker.showAd(this);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Order matters: views are found before binding, EventBus registers before a doubling can be
     * requested, readIntentExtras supplies adPath before any ad request, and the early return
     * leaves ads, countdown and exposure report unstarted when the bean is missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qzx_sign_in_dialog);
        // Reset so the double and three-day buttons stay inert until the double ad reports a load.
        doubleAdLoaded = false;
        context = this;

        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        // The typeface comes from the app assets; createFromAsset throws if the asset is absent.
        Typeface typeface = Typeface.createFromAsset(getAssets(),
                StringTransformUtils.transformString(""));
        tickerView.setTypeface(typeface);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);

        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);

        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);

        TextView unitText = findViewById(R.id.general_winning_unit1);
        RewardTextUtils.applyRewardToText(unitText);

        EventBus.getDefault().register(this);
        readIntentExtras();
        bindDialogData();
        if (signInBean == null) {
            return;
        }
        loadDoubleAd();
        showBannerAd();
        loadCloseAd();
        highlightNumber("");
        startCountdown();
        reportStatistics(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
    }

    /**
     * Releases the three ad workers, stops the countdown timer and unregisters from EventBus; a
     * worker or the timer can be null when onCreate returned early, hence the checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroyOnUiThread();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroyOnUiThread();
        }
        if (closeAdWorker != null) {
            closeAdWorker.destroyOnUiThread();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is consumed; the dialog is closed through its buttons
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
