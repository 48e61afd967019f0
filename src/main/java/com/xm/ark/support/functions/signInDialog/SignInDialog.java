/*
 * An Activity shown as a sign-in reward dialog. It reads a SignInDialogBean and an ad path from
 * the launching Intent. It then renders either the seven-day progress layout or, when
 * signThreeCount is 1 to 3, the three-day layout. It also creates up to four AdWorker instances:
 * double reward, banner, exit and video. Ad callbacks and three EventBus event types drive the
 * later UI changes: doubling the ticker, showing the exit ad before closing, and adding coin
 * awards. onCreate fixes the call order, because the display and ad setup read signInBean and
 * signThreeCount, which parseIntentData sets.
 */
package com.xm.ark.support.functions.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdInteractionListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AppConfig;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageLoadingAdapter;

/**
 * Implements View.OnClickListener itself, so a single onClick handles the more, double, video and
 * close buttons by comparing view ids.
 */
public class SignInDialog extends BaseActivity implements View.OnClickListener {

    private final static String placeholderKey = StringTransformUtils.decode("");

    public final static String CONFIG = StringTransformUtils.decode("");

    /**
     * 配置：以序列化对象传递的签到数据
     */
    public final static String CONFIG_JSON_OBJECT = StringTransformUtils.decode("");

    /**
     * 配置：以 JSON 字符串传递的签到数据
     */
    public final static String CONFIG_STRING = StringTransformUtils.decode("");

    /**
     * Ad position keys: createAdRequest turns each one into a SceneAdRequest for the matching
     * AdWorker.
     */
    private static final String doubleAdScene = StringTransformUtils.decode("");
    private static final String bannerAdScene = StringTransformUtils.decode("");
    private static final String closeAdScene = StringTransformUtils.decode("");
    private static final String videoAdScene = StringTransformUtils.decode("");
    /**
     * Each worker field is filled lazily, and its loader returns early when the field is already
     * set, so repeated calls never build a second worker.
     */
    private AdWorker doubleAdWorker;
    private AdWorker bannerAdWorker;
    private AdWorker closeAdWorker;
    private AdWorker videoAdWorker;
    /**
     * Set to true by the exit worker's onAdLoaded. Closing the dialog then asks the controller
     * whether to show the exit ad instead of finishing at once.
     */
    private boolean closeAdShown;
    /**
     * Set only by the double worker's onAdLoaded. The double button shows the ad only after this
     * is true.
     */
    private boolean doubleAdLoaded;
    private boolean videoAdLoaded;
    /**
     * startCountdown sets this to 4 and the timer counts it down. While it is above 0, the more
     * button ignores clicks unless signThreeCount is 3.
     */
    private int countdownSeconds = 0;// 倒计时时间
    private Timer countdownTimer;
    private Handler uiHandler;
    /**
     * Parsed from the bean's getSign3WithCount in parseIntentData; stays 0 when parsing fails. A
     * value of 1 to 3 selects the three-day layout and turns off every double-reward path.
     */
    private int signThreeCount = 0;
    private Button moreButton;
    private TextView videoAdButton;
    private TextView doubleButton;
    private RelativeLayout dialogContent;
    private LinearLayout adLayout;
    private SceneAdPath adPath;

    private TickerView rewardTicker;
    private ImageView headImage;
    /**
     * 动画条
     */
    private View animView;

    /**
     * 签到点ID
     */
    private int[] signPointIds = new int[]{
            0
            , R.id.sign_point1
            , R.id.sign_point2
            , R.id.sign_point3
            , R.id.sign_point4
            , R.id.sign_point5
            , R.id.sign_point6
            , R.id.sign_point7
    };

    /**
     * 三天签到点ID
     */
    private int[] threeCountPointIds = new int[]{
            R.id.tv_sign_3count_point1
            , R.id.tv_sign_3count_point2
    };
    /**
     * Always this Activity, set in onCreate. It is cast to BaseActivity to call showDialog and
     * hideDialog, and passed to the controllers' getIns.
     */
    private Context activityContext;

    /**
     * Null when neither config extra was supplied; showRewardInfo then finishes the Activity.
     */
    private SignInDialogBean signInBean;


    /**
     * Builds the double-reward ad only outside the three-day window, only once, and only when the
     * bean's showDouble allows it. The reward flow goes: ad reward finishes, the button is hidden,
     * a loading dialog is shown and the controller posts the double request. The controller's
     * answer comes back as SignInDataEvent with what 1, which handleEvent uses to double the
     * ticker.
     */
    private void initDoubleAdWorker() {
        if (isInThreeDayWindow()) {
            return;
        }
        if (doubleAdWorker == null && signInBean != null && signInBean.showDouble()) {
            doubleAdWorker = new AdWorker(this, createAdRequest(doubleAdScene), null, new AdInteractionListener() {
                @Override
                public void onAdLoaded() {
                    doubleAdLoaded = true;
                    setDoubleButtonVisible(1);

                }

                @Override
                public void onRewardFinish() {
                    setDoubleButtonVisible(0);
                    ((BaseActivity) activityContext).showDialog();
                    SignInDialogController.getIns(activityContext).postDouble();
                }

            });
            // refreshAd only starts loading; onAdLoaded later makes the double button visible.
            doubleAdWorker.refreshAd();

        }
    }

    /**
     * Fills the reward area and picks the layout. A missing bean ends the Activity here, before
     * any view reads it.
     */
    private void showRewardInfo() {
        if (signInBean == null) {
            finish();
            return;
        }
        String rewardStr = String.valueOf(signInBean.getReward());
        String before = StringTransformUtils.decode("");
        String end = StringTransformUtils.decode("");
        // Builds a format pattern from before, the reward's digit count and end, then formats 0
        // with it. For a reward of 250 the count inserted is 3. That zero value is set without
        // animation, so the next call animates the ticker from it to the real reward.
        rewardTicker.setText(String.format(before + rewardStr.length() + end, 0), false);
        rewardTicker.setText(rewardStr);
        TextView rewardUnit = findViewById(R.id.general_winning_unit1);
        // A unit from the bean wins; otherwise RewardTextUtils fills the text view with its own
        // unit text.
        if (signInBean.getRewardUnit() != null) {
            rewardUnit.setText(signInBean.getRewardUnit());
        } else {
            RewardTextUtils.applyRewardToText(rewardUnit);
        }
        // Same range test as isInThreeDayWindow. For counts 1, 2 or 3 the three-day layout is
        // shown, and for 0 or anything else the seven-day layout.
        if (signThreeCount > 0 && signThreeCount <= 3) {
            showThreeCountSign();
        } else {
            showSignProgress();
        }
        playTranslateAnimation();
        // The window-name event is saved only when the bean carries a non-empty name.
        if (!TextUtils.isEmpty(signInBean.getWindowName())) {
            StatisticsManager.getInstance(getApplicationContext()).saveSimpleEvent(signInBean.getWindowName());
        }
    }

    /**
     * 上报签到弹窗统计数据
     */
    private void reportQzxStatistics(String eventKey) {
        // Any exception while building the extra JSON or sending it is swallowed, so a statistics
        // failure can't break the dialog.
        try {
            JSONObject extendObj = new JSONObject();
            extendObj.put(StringTransformUtils.decode(""),
                    StringTransformUtils.decode(""));
            // The second extra key is added only for one specific event key; every other key gets
            // just the first entry.
            if (eventKey.equals(StringTransformUtils.decode(""))) {
                extendObj.put(StringTransformUtils.decode(""),
                        StringTransformUtils.decode(""));
            }
            QzxSignInDialogController.getIns(activityContext).requestQzxStatistics(eventKey, extendObj);
        } catch (Exception e) {
            // 统计失败不影响弹窗
        }
    }

    /**
     * Builds the banner worker once and attaches it to the xmSceneAdContainer view. A successful
     * load shows the ad and fades in its background. A failed load, a failed show or a close hides
     * the whole ad area.
     */
    private void loadBannerAd() {
        if (bannerAdWorker != null) {
            return;
        }
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        ViewGroup xmSceneAdContainer = (ViewGroup) findViewById(R.id.xmSceneAdContainer);
        adWorkerParams.setBannerContainer(xmSceneAdContainer);
        bannerAdWorker = new AdWorker(SignInDialog.this, createAdRequest(bannerAdScene), adWorkerParams, new AdInteractionListener() {

            @Override
            public void onAdLoaded() {
                // The null check covers a load callback that arrives after onDestroy has cleared
                // the field.
                if (bannerAdWorker != null) {
                    bannerAdWorker.showAd(SignInDialog.this);
                    openFlowAdAnimation();
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                // setRedPackLayoutVisible posts the change to the UI thread, so these callbacks
                // may safely run on any thread.
                setRedPackLayoutVisible(0);
            }

            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdClicked() {
                reportClickEvent(StringTransformUtils.decode(""));
            }

            @Override
            public void onAdClosed() {
                setRedPackLayoutVisible(0);
            }

            @Override
            public void onAdShowFailed() {
                setRedPackLayoutVisible(0);
            }
        });
        bannerAdWorker.refreshAd();
    }

    /**
     * The timer thread decrements the counter and posts each text update through a Handler created
     * here. That Handler binds to the main looper because this method runs during onCreate.
     */
    private void startCountdown() {
        countdownSeconds = 4;
        countdownTimer = new Timer();
        uiHandler = new Handler();
        TimerTask countdownTask = new TimerTask() {
            @Override
            public void run() {
                // With delay 0 and a period of 1000 ms, the first tick runs at once. The button
                // then reads 3, 2 and 1, and at about three seconds the count reaches 0: the final
                // text is set and the timer is cancelled.
                countdownSeconds--;
                uiHandler.post(() -> updateCountdownText());
            }

            private void updateCountdownText() {
                if (countdownSeconds <= 0) {
                    moreButton.setText(StringTransformUtils.decode(""));
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                } else {
                    moreButton.setText(countdownSeconds + StringTransformUtils.decode(""));
                }
            }
        };
        countdownTimer.schedule(countdownTask, 0, 1000);
    }


    /**
     * 显示默认的签到样式ui
     */
    private void showSignProgress() {
        // Seven-day layout: headline image, progress sentence, six day points, the day-seven gift,
        // and then the countdown on the more button.
        findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);
        if (signInBean.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
        }

        TextView sceneadsd_signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
        // Spans use fixed character offsets into the formatted text: 2 to 3, 8 to 9, and 11 up to
        // 11 plus the rmb length. Changing the template means moving these offsets too. For
        // example, an rmb of "5" colours characters 11 to 12.
        if (signInBean.getSignDay() != 7) {
            ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor(StringTransformUtils.decode("")));
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor(StringTransformUtils.decode("")));

            SpannableString ss = new SpannableString(String.format(Locale.CHINA
                    , StringTransformUtils.decode("")
                    , signInBean.getSignDay()
                    , 7
                    , signInBean.getRmb() == null ? StringTransformUtils.decode("") : (StringTransformUtils.decode("") + signInBean.getRmb() + StringTransformUtils.decode("")))
            );
            ss.setSpan(orangeSpan, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(redSpan, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (signInBean.getRmb() != null) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor(StringTransformUtils.decode(""))), 11, 11 + signInBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            sceneadsd_signInTxt.setText(ss);
        } else {
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor(StringTransformUtils.decode("")));
            SpannableString ss = new SpannableString(String.format(Locale.CHINA
                    , StringTransformUtils.decode("")
                    , 7)
            );
            ss.setSpan(redSpan, 5, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sceneadsd_signInTxt.setText(ss);
        }

        // 遍历一遍签到情况
        int point;
        TextView signText;
        // Slot 0 of signPointIds is a filler, so day i maps to signPointIds[i]. Only days 1 to 6
        // are text points. With signDay 4, points 1 to 4 get the lit background and colour, and
        // points 5 and 6 get the unlit ones.
        for (int i = 1; i <= 6; i++) {
            point = signPointIds[i];
            signText = findViewById(point);
            signText.setText(String.valueOf(i));
            if (signInBean.getSignDay() >= i) {
                signText.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);
                signText.setTextColor(Color.parseColor(StringTransformUtils.decode("")));
            } else {
                signText.setTextColor(Color.parseColor(StringTransformUtils.decode("")));
                signText.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);
            }


        }

        /**
         * 红包
         */
        ImageView gift = findViewById(R.id.sign_point7);
        // A remote red-pack image is loaded asynchronously and set as the bitmap when it
        // completes. Without a URL, a bundled background is used: the opened gift on day seven,
        // otherwise the closed gift.
        if (signInBean.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(),
                    new ImageLoadingAdapter() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                            if (null != gift) {
                                gift.setImageBitmap(loadedImage);
                            }
                        }

                    });
        } else {
            if (signInBean.getSignDay() == 7) {
                gift.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);
            } else {
                gift.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);
            }
        }
        // The countdown runs only in this layout. In the three-day layout countdownSeconds stays
        // 0, so the more button responds at once.
        startCountdown();
    }

    /**
     * 设置按钮状态
     */
    private void setDoubleButtonVisible(int show) {
        // A no-op in the three-day window. A value of 0 hides the button, any other value shows
        // it, and the text is reset on every call.
        if (isInThreeDayWindow()) {
            return;
        }
        doubleButton.setVisibility(show == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringTransformUtils.decode(""));
    }


    /**
     * 显示三天签到样式ui
     */
    private void showThreeCountSign() {
        // In the three-day window, reportSignInEvent hands a launch request to LaunchDispatcher
        // rather than only logging.
        reportSignInEvent(StringTransformUtils.decode(""), "");
        findViewById(R.id.sceneadsdk_signIn_3count).setVisibility(View.VISIBLE);
        headImage.setImageResource(signThreeCount == 3 ?
                R.mipmap.sceneadsdk_signin_title_sign_success
                : R.mipmap.sceneadsdk_signin_title_sign);

        // The video button is made visible only in this layout, although loadJddAdWorker loads its
        // ad in both layouts.
        videoAdButton.setVisibility(View.VISIBLE);

        String rewardUnit;
        // The reward unit comes from the global scene params when present. An empty unit then
        // falls back to the decoded default inside the format call.
        if (AppConfig.getSceneParams() != null) {
            rewardUnit = AppConfig.getSceneParams().getRewardUnit();
        } else {
            rewardUnit = StringTransformUtils.decode("");
        }
        videoAdButton.setText(String.format(StringTransformUtils.decode(""), TextUtils.isEmpty(rewardUnit) ? StringTransformUtils.decode("") : rewardUnit));
        TextView sceneadsd_signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
        // Day three is the last step: the close button appears and is wired to onClick, and the
        // more button gets its final text. Days 1 and 2 show a smaller body text formatted with
        // the count.
        if (signThreeCount == 3) {
            sceneadsd_signInTxt.setText(Html.fromHtml(StringTransformUtils.decode("")));
            moreButton.setText(StringTransformUtils.decode(""));
            View dialogCloseBtn = findViewById(R.id.iv_dialog_close_btn);
            dialogCloseBtn.setVisibility(View.VISIBLE);
            dialogCloseBtn.setOnClickListener(this);
        } else {
            sceneadsd_signInTxt.setTextSize(13);
            String bodyTxt = String.format(StringTransformUtils.decode(""), signThreeCount);
            sceneadsd_signInTxt.setText(Html.fromHtml(bodyTxt));
        }

        // Two text points: point n is lit when signThreeCount is at least n. A count of 1 lights
        // only the first point, and a count of 2 or 3 lights both. Errors while applying resources
        // or parsing colours are only logged.
        for (int index = 0; index < threeCountPointIds.length; index++) {
            int viewId = threeCountPointIds[index];
            TextView signText = findViewById(viewId);
            signText.setText(String.valueOf(index + 1));
            try {
                if (signThreeCount >= index + 1) {
                    signText.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                    signText.setTextColor(Color.parseColor(StringTransformUtils.decode("")));
                } else {
                    signText.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                    signText.setTextColor(Color.parseColor(StringTransformUtils.decode("")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The third slot is an image showing the opened award on day three and the closed one
        // otherwise. It pulses between 0.9 and 1.2 scale around its centre every 300 ms, reversing
        // endlessly; setAnimation starts the pulse when the view is drawn.
        ImageView g_view = findViewById(R.id.iv_sign_3day_point3);
        g_view.setBackgroundResource(signThreeCount == 3 ? R.mipmap.scenesdk_open_5rmb_redpack : R.mipmap.scenesdk_signin_5yuan_award);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        g_view.setAnimation(scaleAnimation);
    }

    /**
     * Reads reward, coin source and title from signInBean, so it needs a non-null bean. Each click
     * is stored as one map under a single event name.
     */
    private void reportClickEvent(String event) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(StringTransformUtils.decode(""), event);
        paramsMap.put(StringTransformUtils.decode(""), String.valueOf(signInBean.getReward()));
        paramsMap.put(StringTransformUtils.decode(""), signInBean.getCoinFrom());
        paramsMap.put(StringTransformUtils.decode(""), signInBean.getFromTitle());
        StatisticsManager.getInstance(SignInDialog.this).
                saveEventMap(StringTransformUtils.decode(""),
                        paramsMap);
    }

    /**
     * 是否处于三天签到范围内
     */
    private boolean isInThreeDayWindow() {
        // True for counts 1 to 3 inclusive; 0, negatives and values above 3 count as outside the
        // window.
        return signThreeCount > 0 && signThreeCount <= 3;
    }

    /**
     * 設置显示广告区域
     *
     * @param visibleType 0：隐藏，1：显示
     */
    private void setRedPackLayoutVisible(int visibleType) {
        // Posted through runOnUiThread because the banner callbacks that call this may arrive off
        // the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visibleType == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * All four ad requests share the single SceneAdPath read from the Intent, or the default one
     * built when it was absent.
     */
    private SceneAdRequest createAdRequest(String positionKey) {
        SceneAdRequest adRequest = new SceneAdRequest(positionKey);
        adRequest.setAdPath(adPath);
        return adRequest;
    }

    /**
     * 三天签到期间，携带按钮信息进行跳转
     */
    private void reportSignInEvent(String name, String value) {
        // Does nothing outside the three-day window. Inside it, the count, button name and value
        // are packed into JSON and embedded in the launch string passed to LaunchDispatcher. A
        // JSONException is only logged.
        if (signThreeCount > 0 && signThreeCount <= 3) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringTransformUtils.decode(""), signThreeCount);
                jsonObject.put(StringTransformUtils.decode(""), name);
                jsonObject.put(StringTransformUtils.decode(""), value);
                LaunchDispatcher.launchFromJson(SignInDialog.this,
                        String.format(StringTransformUtils.decode(""),
                                jsonObject.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The video ad worker is built once. When its reward finishes, the button is hidden on the UI
     * thread and the controller requests the three-times award. That result comes back as
     * SignInJddDataEvent and is handled in showJddAward.
     */
    private void loadJddAdWorker() {
        if (videoAdWorker != null) {
            return;
        }
        videoAdWorker = new AdWorker(SignInDialog.this, createAdRequest(videoAdScene), null, new AdInteractionListener() {
            @Override
            public void onAdLoaded() {
                videoAdLoaded = true;
            }

            @Override
            public void onRewardFinish() {
                runOnUiThread(() -> hideVideoAd());
                SignInDialogController.getIns(activityContext)
                        .postJddSignInThreeTimesAward();
            }

            private void hideVideoAd() {
                videoAdButton.setVisibility(View.GONE);
            }

        });
        videoAdWorker.refreshAd();
    }

    private void playTranslateAnimation() {

        // Moves animView vertically from one parent height above to one parent height below over
        // 1200 ms. fillAfter leaves it at the end position, so the light bar sweeps across only
        // once.
        Animation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
        translateAnimation.setDuration(1200);
        translateAnimation.setFillAfter(true);
        animView.startAnimation(translateAnimation);
    }

    private void loadExitAdWorker() {
        if (closeAdWorker != null) {
            return;
        }
        // onAdLoaded only marks the exit ad as available; showCloseAdEvent shows it. Closing that
        // ad is what finishes the Activity on this path.
        closeAdWorker = new AdWorker(SignInDialog.this, createAdRequest(closeAdScene), null, new AdInteractionListener() {
            @Override
            public void onAdLoaded() {
                closeAdShown = true;
            }

            @Override
            public void onAdClosed() {
                finish();
            }

        });
        closeAdWorker.refreshAd();
    }

    private void parseIntentData() {
        Intent intent = getIntent();
        // The JSON string extra takes precedence over the serialized extra. With neither present,
        // a toast is shown and signInBean stays null.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(SignInDialog.this, StringTransformUtils.decode(""), 1).show();
        }
        // A missing parcelable path falls back to a fresh SceneAdPath, so createAdRequest always
        // has a non-null path.
        Object o = intent.getParcelableExtra(StringTransformUtils.decode(""));
        if (o != null) {
            adPath = (SceneAdPath) o;
        } else {
            adPath = new SceneAdPath();
        }
        try {
            // Any failure here leaves signThreeCount at 0, which selects the seven-day layout.
            // That includes a null bean, a null count or non-numeric text.
            signThreeCount = Integer.valueOf(signInBean.getSign3WithCount());
        } catch (Exception e) {
            // 无法解析时保持默认值
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish with 0 and 0, which turns off the exit transition so the
        // dialog vanishes without animation.
        overridePendingTransition(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            return;
        }
        // what 1 is the double-reward result. It is ignored in the three-day window; otherwise the
        // loading dialog is hidden and the ticker shows twice the reward, so 150 becomes 300. what
        // 2 only hides the loading dialog, and other values are ignored.
        switch (event.getWhat()) {
            case 1:
                // 双倍宝箱
                if (isInThreeDayWindow()) {
                    // 三天签到不显示双倍
                    return;
                }
                ((BaseActivity) activityContext).hideDialog();
                long doubleAward = signInBean.getReward() * 2;
                rewardTicker.setText(String.valueOf(doubleAward));
                moreButton.setText(StringTransformUtils.decode(""));
                break;
            case 2:
                ((BaseActivity) activityContext).hideDialog();
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // The more button has three behaviours. On day three it reports, launches and finishes.
        // Once the countdown is at 0 it closes, through the exit-ad check when that ad has loaded.
        // During the countdown it does nothing.
        if (id == R.id.sceneAdSd_more_btn) {
            if (signThreeCount == 3) {
                reportSignInEvent(StringTransformUtils.decode(""), StringTransformUtils.decode(""));
                String launchApp = StringTransformUtils.decode("");
                LaunchDispatcher.launchFromJson(SignInDialog.this,
                        launchApp);
                finish();
            } else if (countdownSeconds <= 0) {
                // 点击收下，检测是要进行退出弹窗还是退出页面
                if (closeAdShown) {
                    // hasShowCloseAd asks the controller whether to show the exit ad. The answer
                    // arrives as SignInShowAdEvent in showCloseAdEvent, which either shows the ad
                    // or finishes.
                    SignInDialogController.getIns(this)
                            .hasShowCloseAd(3);
                } else {
                    finish();
                }

                reportQzxStatistics(StringTransformUtils.decode(""));
                reportClickEvent(StringTransformUtils.decode(""));
                reportSignInEvent(StringTransformUtils.decode(""), StringTransformUtils.decode(""));
            }
        }
        if (id == R.id.sceneAdSd_double_btn) {
            // 双倍宝箱
            reportClickEvent(StringTransformUtils.decode(""));
            StatisticsManager.getInstance(SignInDialog.this).saveEventWithExtras(
                    signInBean.getFromTitle(),
                    StringTransformUtils.decode(""),
                    ""
            );
            // The ad is shown only when it has loaded and the worker still exists; in every other
            // case a single toast with the no-ad tip is shown.
            if (doubleAdLoaded) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.showAd(SignInDialog.this);
                } else {
                    ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }

        if (id == R.id.sceneAdSd_video_ad_btn) {
            // 再来一个视频广告按钮点击统计
            reportClickEvent(StringTransformUtils.decode(""));
            StatisticsManager.getInstance(SignInDialog.this).saveEventWithExtras(
                    signInBean.getFromTitle(),
                    StringTransformUtils.decode(""),
                    ""
            );

            // The video ad is shown only when it has loaded and the worker exists. The launch
            // report below runs whether or not the ad was shown.
            if (videoAdLoaded && videoAdWorker != null) {
                videoAdWorker.showAd(SignInDialog.this);
            } else {
                ToastUtils.showSingleToast(this, StringTransformUtils.decode(""));
            }
            reportSignInEvent(StringTransformUtils.decode(""), StringTransformUtils.decode(""));

        }

        // The close button exists only on day three and uses the same exit-ad-or-finish logic as
        // the more button.
        if (id == R.id.iv_dialog_close_btn) {
            if (closeAdShown) {
                SignInDialogController.getIns(this)
                        .hasShowCloseAd(3);
            } else {
                finish();
            }
            reportSignInEvent(StringTransformUtils.decode(""), StringTransformUtils.decode(""));

        }
        // Runs for every click regardless of which branch handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_sign_in_dialog);

        // Both flags start false, so no ad is shown and no exit ad is asked for until each worker
        // reports a load.
        doubleAdLoaded = false;
        closeAdShown = false;
        activityContext = this;
        dialogContent = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        rewardTicker = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface fromAsset = Typeface.createFromAsset(getAssets(), StringTransformUtils.decode(""));
        rewardTicker.setTypeface(fromAsset);
        headImage = findViewById(R.id.sceneadsdk_headImage);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        videoAdButton = findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdButton.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        // Registered before any ad worker exists, so events posted after ad rewards and controller
        // requests always find this subscriber.
        EventBus.getDefault().register(this);
        // Parsing must come before showRewardInfo and the ad loaders, since all of them read
        // signInBean, signThreeCount or adPath.
        parseIntentData();
        showRewardInfo();
        initDoubleAdWorker();
        loadBannerAd();
        loadExitAdWorker();
        loadJddAdWorker();
        // Reports that the dialog was opened, after the rest of the setup.
        reportQzxStatistics(StringTransformUtils.decode(""));
    }

    @Override
    protected void onDestroy() {
        // Releases the double, banner and video workers and clears their fields, so late callbacks
        // see null. Cancelling the timer stops further posts to uiHandler, and unregistering stops
        // event delivery.
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroyOnUiThread();
            doubleAdWorker = null;
        }

        if (bannerAdWorker != null) {
            bannerAdWorker.destroyOnUiThread();
            bannerAdWorker = null;
        }

        if (videoAdWorker != null) {
            videoAdWorker.destroyOnUiThread();
            videoAdWorker = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Block to exit
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key means the dialog closes only through its buttons or the
            // exit-ad flow.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示广告背景并播放动画
     */
    public void openFlowAdAnimation() {
        // Called from the banner's onAdLoaded, so the background appears and animates only once an
        // ad has actually loaded.
        View flowAdBgView = findViewById(R.id.sceneAdSd_ad_bg);
        flowAdBgView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(SignInDialog.this
                , R.anim.sceneadsdk_ad_bg_anim);
        flowAdBgView.startAnimation(animation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        // Only what 1 is handled. The exit ad is shown when the server data says isShow is 1 and
        // the ad has loaded. The dialog content is then made invisible so the ad stands alone, and
        // its onAdClosed finishes the Activity. Every other outcome finishes immediately.
        if (event.getWhat() == 1) {
            if (event.getData().getIsShow() == 1 && closeAdShown) {
                if (null != closeAdWorker) {
                    closeAdWorker.showAd(SignInDialog.this);
                    dialogContent.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent event) {
        if (event == null) {
            return;
        }
        // what 3 shows a short toast. what 2 carries the award: null data gives a toast, and on
        // day three the coin count is shown in a toast. Otherwise the ticker shows reward plus
        // coins, so 100 and 50 give 150.
        switch (event.getWhat()) {
            case 3:
                Toast.makeText(getApplicationContext(), StringTransformUtils.decode(""), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                SignInJddAwardBean signInJddAwardBean = event.getData();
                if (signInJddAwardBean == null) {
                    ToastUtils.showSingleToast(SignInDialog.this, StringTransformUtils.decode(""));
                    return;
                }
                int coinCount = signInJddAwardBean.getCoinCount();
                if (signThreeCount == 3) {
                    ToastUtils.showSingleToast(this, String.format(StringTransformUtils.decode(""), coinCount));
                } else {
                    rewardTicker.setText(String.valueOf(signInBean.getReward() + coinCount));
                }
                break;
        }
    }
}
