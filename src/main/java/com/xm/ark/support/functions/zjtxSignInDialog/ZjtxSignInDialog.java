/*
 * Shows a full-screen sign-in reward dialog and surrounds it with three ads: a rewarded ad that
 * doubles the reward, a banner, and an ad shown when the dialog closes. onCreate reads the reward
 * bean and ad path from the Intent, draws the amount, the seven-day progress and the gift, and
 * then starts the three ad loads and a close-button countdown. Ad callbacks flip the loaded flags
 * and the button states. Results of the double claim and of the close-ad decision come back as
 * EventBus events, which the two subscriber methods handle. The Intent must be parsed before any
 * ad request is built, because every request takes adPath from it.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDialogBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ImageLoadingAdapter;

/**
 * A BaseActivity used as a dialog. The back key is swallowed, so the only ways out are the close
 * button, the close ad, or a finish caused by an event.
 */
public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {

    /**
     * Set only by parseIntentData. It stays null when the Intent has neither config extra, and
     * bindRewardView then finishes the activity.
     */
    private ZjtxSignInDialogBean rewardBean;

    private RelativeLayout contentLayout;
    private TickerView tickerView;
    private ImageView headImage;
    private TextView doubleButtonText;
    private Button moreButton;
    private SceneAdPath adPath;
    /**
     * Set true in the double ad's onAdLoaded and checked in onClick before that ad may be shown.
     */
    private boolean doubleAdLoaded;
    /**
     * Set true in the close ad's onAdLoaded. onClick uses it to choose between asking the
     * controller about a close ad and finishing at once.
     */
    private boolean closeAdLoaded;
    /**
     * Holds this activity. Callbacks cast it to BaseActivity to show and hide its loading dialog,
     * and it serves as the context for the controllers.
     */
    private Context activityContext;
    private LinearLayout adContainer;

    private View animImageView;

    public static final String CONFIG = StringTransformUtils.transformString("");
    public static final String TYPE = StringTransformUtils.transformString("");
    /**
     * Extra keys that parseIntentData reads. The string form is tried before the serializable
     * form.
     */
    public static final String CONFIG_JSON_OBJECT = StringTransformUtils.transformString("");
    public static final String CONFIG_STRING = StringTransformUtils.transformString("");
    private static final String unusedKey = StringTransformUtils.transformString("");
    private Timer countdownTimer;
    private Handler mainHandler;
    /**
     * Starts at 4 and the timer fires at once. Ticks at 0, 1000, 2000 and 3000 ms leave 3, 2, 1
     * and 0, so the close button works after about three seconds.
     */
    private int countdownSeconds = 4;

    private AdWorker doubleAdWorker;
    private AdWorker bannerAdWorker;
    private AdWorker closeAdWorker;


    /**
     * Position ids for the double, banner and close ads. Each goes through buildAdRequest.
     */
    private static final String doubleAdPositionId = StringTransformUtils.transformString("");
    private static final String bannerAdPositionId = StringTransformUtils.transformString("");
    private static final String closeAdPositionId = StringTransformUtils.transformString("");

    //签到第1~7天的视图id，下标0占位
    private int[] pointIds = {0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4,
            R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};

    /**
     * Every view is looked up before parseIntentData and bindRewardView. The subscriber is
     * registered before any ad load, so events posted in response to ad callbacks can reach this
     * activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);

        doubleAdLoaded = false;
        closeAdLoaded = false;
        activityContext = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        // The ticker gets a custom font loaded from the app assets before any text is set on it.
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringTransformUtils.transformString(""));
        tickerView.setTypeface(typeface);
        headImage = findViewById(R.id.sceneadsdk_headImage);
        doubleButtonText = findViewById(R.id.sceneAdSd_double_btn);
        doubleButtonText.setOnClickListener(this);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adContainer = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animImageView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        //eventbus注册
        EventBus.getDefault().register(this);

        // Must run first, because bindRewardView needs rewardBean and buildAdRequest needs adPath.
        parseIntentData();
        bindRewardView();
        // Creates the double ad only when the bean asks for a double reward. The banner and close
        // ads below load without that condition.
        loadDoubleAd();
        loadBannerAd();
        //加载关闭弹窗时展示的广告
        loadCloseAd();
        //开启倒计时关闭按钮文案
        startCountdown();
        //QZX业务统计上报
        reportQzxStatistics(StringTransformUtils.transformString(""));
    }

    /**
     * Returning true for KEYCODE_BACK consumes the key, so Back never closes the dialog. Every
     * other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }


    /**
     * 设置广告容器是否可见，传入0时隐藏广告容器，否则显示
     *
     * @param visibility 可见状态
     */
    private void setAdContainerVisible(final int visibility) {
        // runOnUiThread runs the Runnable at once on the main thread and otherwise posts it there,
        // so callers may call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // View.VISIBLE is 0, so passing it gives GONE and any other value gives VISIBLE.
                // The banner callbacks pass View.VISIBLE, which hides the container on failure or
                // close.
                adContainer.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer stops further ticks from posting text changes to moreButton after
        // the activity is gone. Unregistering ends event delivery to it.
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroyOnUiThread();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroyOnUiThread();
        }
        if (countdownTimer != null) {
            //移除轮询任务
            countdownTimer.cancel();
        }
        //eventbus解注册
        EventBus.getDefault().unregister(this);

    }

    /**
     * 绑定奖励展示信息
     */
    private void bindRewardView() {

        // With no bean there is nothing to show, so the dialog closes right away.
        if (rewardBean == null) {
            finish();
            return;
        }

        String winningTxt = String.valueOf(rewardBean.getReward());
        // First shows 0 through a format string built around the reward's digit count, then sets
        // the real value. Example: a reward of 520 has length 3, and that 3 goes into the format.
        tickerView.setText(String.format(StringTransformUtils.transformString("") + winningTxt.length() + StringTransformUtils.transformString(""), 0), false);
        tickerView.setText(winningTxt);

        TextView winningUnitTxt = findViewById(R.id.general_winning_unit1);

        // The bean's own unit text wins. Without it, RewardTextUtils fills in the default reward
        // wording.
        if (rewardBean.getRewardUnit() != null) {
            winningUnitTxt.setText(rewardBean.getRewardUnit());
        } else {
            RewardTextUtils.applyRewardToText(winningUnitTxt);
        }

        // showDouble picks the title image. The same flag decides in loadDoubleAd whether the
        // double ad is loaded at all.
        if (rewardBean.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
        }

        // Day 7 replaces the normal progress sentence with the day-7 texts and hides the whole
        // ticker row.
        if (rewardBean.getSignDay() == 7) {
            TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
            signInTxt.setVisibility(View.GONE);
            TextView signInTxt7 = findViewById(R.id.sceneadsdk_signIn7Txt);
            signInTxt7.setVisibility(View.VISIBLE);
            TextView signInTxt7sub = findViewById(R.id.sceneadsdk_signIn7subTxt);
            signInTxt7sub.setVisibility(View.VISIBLE);

            // This local hides the layout that holds the ticker. It shadows the field of the same
            // name only inside this block.
            View tickerView = findViewById(R.id.sceneAdSdk_ticker_linner_layout);
            tickerView.setVisibility(View.GONE);

        } else {
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor(StringTransformUtils.transformString("")));
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor(StringTransformUtils.transformString("")));

            //普通的签到打卡
            TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
            // Format arguments are the sign day, the fixed total of 7, and the rmb text or a
            // fallback string when rmb is null.
            SpannableString spannableString = new SpannableString(String.format(StringTransformUtils.transformString(""), rewardBean.getSignDay(), 7, rewardBean.getRmb() == null ? StringTransformUtils.transformString("") : rewardBean.getRmb()));
            // Spans use fixed character offsets in the formatted sentence with an exclusive end,
            // so 2 to 3 and 8 to 9 each color a single character.
            spannableString.setSpan(blueSpan, 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(redSpan, 8, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (rewardBean.getRmb() != null) {
                // The third color spans the rmb text, starting at offset 10. Example: an rmb of
                // "0.3" colors characters 10 to 12, with 13 as the exclusive end.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringTransformUtils.transformString(""))), 10, 10 + rewardBean.getRmb().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            signInTxt.setText(spannableString);


        }


        // Only slots 1 to 6 are text points. Slot 7 is an ImageView handled below. Example:
        // signDay 3 lights points 1 to 3 and leaves 4 to 6 in the default style.
        for (int i = 1; i <= 6; i++) {
            TextView tv = findViewById(pointIds[i]);
            tv.setText(String.valueOf(i));

            if (rewardBean.getSignDay() >= i) {
                //点亮
                tv.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                tv.setTextColor(Color.parseColor(StringTransformUtils.transformString("")));
            } else {
                //默认状态
                tv.setTextColor(Color.parseColor(StringTransformUtils.transformString("")));
                tv.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
            }
        }

        // The seventh slot is the gift image, not a numbered point.
        final ImageView giftView = findViewById(R.id.sign_point7);

        // A remote red-pack image loads asynchronously and replaces the gift bitmap when it
        // completes. Without a URL, a static gift background is chosen, and the opened version is
        // used on day 7.
        if (rewardBean.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(rewardBean.getRedPackUrl(), new ImageLoadingAdapter() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (giftView != null) {
                        giftView.setImageBitmap(loadedImage);
                    }
                }
            });
        } else {
            if (rewardBean.getSignDay() == 7) {
                //第七天
                giftView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);
            } else {
                giftView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
            }
        }

        // The sweep animation starts only after the bean was found, since a null bean returned
        // earlier.
        startTranslateAnimation();

        // The exposure event is saved only when the bean names its window.
        if (!TextUtils.isEmpty(rewardBean.getWindowName())) {
            //弹窗曝光日志上報
            StatisticsManager.getInstance(this.getApplicationContext()).saveSimpleEvent(rewardBean.getWindowName());
        }

    }


    /**
     * 加载双倍奖励广告
     */
    private void loadDoubleAd() {

        // Needs the bean, its double flag and no existing worker, so repeated calls create at most
        // one double ad.
        if (rewardBean != null && rewardBean.showDouble() && doubleAdWorker == null) {

            doubleAdWorker = new AdWorker(this, buildAdRequest(doubleAdPositionId), null, new AdInteractionListener() {

                @Override
                public void onAdLoaded() {
                    doubleAdLoaded = true;
                    //按钮可见
                    updateDoubleButton(1);
                }

                @Override
                public void onAdFailed(String errorMessage) {
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdClicked() {
                }

                // Hides the double button so the reward cannot be claimed twice, then shows the
                // loading dialog and asks the controller to post the double claim. handleEvent
                // hides the dialog again.
                @Override
                public void onRewardFinish() {
                    //领取双倍奖励
                    updateDoubleButton(0);
                    ((BaseActivity) activityContext).showDialog();

                    ZjtxSignInDialogController.getIns(activityContext).postDouble();
                }

                @Override
                public void onAdShowFailed() {
                }
            });

            doubleAdWorker.refreshAd();
        }
    }


    /**
     * Every ad request carries the same adPath, so parseIntentData must have set it before the
     * first call.
     */
    private SceneAdRequest buildAdRequest(String posId) {

        SceneAdRequest adSdkRequest = new SceneAdRequest(posId);
        adSdkRequest.setAdPath(adPath);

        return adSdkRequest;
    }

    /**
     * 解析intent
     */
    private void parseIntentData() {
        // If both extras are present, the JSON string wins. If neither is present, only a toast
        // appears and rewardBean stays null.
        Intent intent = getIntent();
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            //JSON字符串形式的配置
            rewardBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxSignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            //序列化对象形式的配置
            rewardBean = (ZjtxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringTransformUtils.transformString(""), Toast.LENGTH_LONG).show();
        }

        // A missing path extra falls back to an empty SceneAdPath, so buildAdRequest never
        // receives null.
        SceneAdPath tempPath = intent.getParcelableExtra(StringTransformUtils.transformString(""));
        if (tempPath != null) {
            this.adPath = tempPath;
        } else {
            this.adPath = new SceneAdPath();
        }
    }

    /**
     * 加载弹窗关闭广告
     */
    private void loadCloseAd() {
        // Loaded in onCreate so it can be ready by the time the countdown ends. Closing this ad
        // finishes the dialog, and that is the normal exit after a close ad has shown.
        closeAdWorker = new AdWorker(this, buildAdRequest(closeAdPositionId), null, new AdInteractionListener() {

            @Override
            public void onAdLoaded() {
                closeAdLoaded = true;
            }

            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onAdFailed(String errorMessage) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                ZjtxSignInDialog.this.finish();
            }

            @Override
            public void onVideoFinish() {

            }

            @Override
            public void onStimulateSuccess() {

            }
        });
        closeAdWorker.refreshAd();


    }

    /**
     * 更新双倍按钮状态，传入0时隐藏按钮，否则显示
     */
    private void updateDoubleButton(int showState) {
        // 0 hides the double button and any other value shows it. The label is reset in both
        // cases.
        doubleButtonText.setVisibility(showState == 0 ? View.GONE : View.VISIBLE);
        doubleButtonText.setText(StringTransformUtils.transformString(""));
    }

    /**
     * Reads rewardBean's reward, coin source and title, so it may only run after a bean has been
     * parsed.
     */
    private void reportClickStatistics(String buttonTitle) {
        HashMap map = new HashMap<>();
        map.put(StringTransformUtils.transformString(""), buttonTitle);
        map.put(StringTransformUtils.transformString(""), String.valueOf(rewardBean.getReward()));
        map.put(StringTransformUtils.transformString(""), rewardBean.getCoinFrom());
        map.put(StringTransformUtils.transformString(""), rewardBean.getFromTitle());
        StatisticsManager.getInstance(this).saveEventMap(StringTransformUtils.transformString(""), map);
    }

    /**
     * 加载弹窗内的广告
     */
    private void loadBannerAd() {

        // Guarded by a null check so only one banner worker exists. The AdWorkerParams give the ad
        // the container it renders into.
        if (bannerAdWorker == null) {

            AdWorkerParams workerParams = new AdWorkerParams();
            //Banner广告容器
            workerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            bannerAdWorker = new AdWorker(this, buildAdRequest(bannerAdPositionId), workerParams, new AdInteractionListener() {

                @Override
                public void onAdLoaded() {
                    // The null check covers a callback that arrives before the assignment to
                    // bannerAdWorker has finished. Showing the ad also starts the background
                    // animation.
                    if (bannerAdWorker != null) {
                        bannerAdWorker.showAd(ZjtxSignInDialog.this);

                        openFlowAdAnimation();
                    }

                }

                @Override
                public void onAdFailed(String errorMessage) {
                    setAdContainerVisible(View.VISIBLE);

                }

                @Override
                public void onVideoFinish() {
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdClicked() {

                    // Banner clicks reuse the same click report as the buttons, with its own
                    // title.
                    reportClickStatistics(StringTransformUtils.transformString(""));
                }

                @Override
                public void onAdClosed() {
                    setAdContainerVisible(View.VISIBLE);
                }

                @Override
                public void onStimulateSuccess() {
                }

                @Override
                public void onAdShowFailed() {
                    setAdContainerVisible(View.VISIBLE);
                }
            });

            bannerAdWorker.refreshAd();
        }

    }

    /**
     * 广告加载完成后，开启背景动画
     */
    public void openFlowAdAnimation() {
        // Reveals the ad background and plays its XML animation. It runs only after a banner has
        // loaded.
        View adRoot = findViewById(R.id.sceneAdSd_ad_bg);
        adRoot.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adRoot.startAnimation(animation);
    }

    /**
     * 关闭按钮倒计时文字
     */
    private void startCountdown() {
        // The TimerTask runs on the Timer's background thread. The Handler is created here on the
        // main thread, so every text change is posted back to the main Looper.
        countdownTimer = new Timer();
        mainHandler = new Handler();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Decremented on the timer thread and read on the main thread in the posted
                // Runnable and in onClick.
                countdownSeconds -= 1;
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (countdownSeconds <= 0) {
                            //倒计时结束
                            moreButton.setText(StringTransformUtils.transformString(""));
                            // Cancelling from inside the posted Runnable stops the ticks after the
                            // final text is set.
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdownSeconds + StringTransformUtils.transformString(""));
                        }
                    }
                });
            }
        };
        // No initial delay and a one-second period, which gives the 3, 2, 1, 0 sequence described
        // at the field.
        countdownTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * 启动平移动画
     */
    private void startTranslateAnimation() {
        // Moves the view vertically from one parent height above its place to one parent height
        // below it. Horizontal offsets stay 0.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        animation.setDuration(1200);
        // fillAfter keeps the view at its end position once the 1.2 second run finishes.
        animation.setFillAfter(true);
        animImageView.startAnimation(animation);
    }

    /**
     * 上报QZX的业务统计
     */
    private void reportQzxStatistics(String status) {

        // Any exception here, including JSONException from put, is swallowed, so a failed report
        // never affects the dialog.
        try {
            JSONObject object = new JSONObject();
            object.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
            // The extra field is added only when status equals one specific value.
            if (status.equals(StringTransformUtils.transformString(""))) {
                object.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
            }

            QzxSignInDialogController.getIns(activityContext).requestQzxStatistics(status, object);
        } catch (Exception exception) {

        }
    }

    /**
     * 处理双倍奖励领取结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ZjtxSignInDataEvent event) {
        // What 1 means the double claim succeeded: the loading dialog is hidden and the ticker
        // shows twice the reward, so 520 becomes 1040. What 2 only hides the loading dialog.
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                //领取双倍奖励成功
                ((BaseActivity) activityContext).hideDialog();
                tickerView.setText(String.valueOf(rewardBean.getReward() * 2));
                moreButton.setText(StringTransformUtils.transformString(""));
                break;
            case 2:
                //领取双倍奖励失败
                ((BaseActivity) activityContext).hideDialog();
                break;
            default:
                break;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The close button does nothing until the countdown reaches 0. After that, a loaded close
        // ad leads to a request to the controller with argument 3, and the answer is handled in
        // showCloseAdEvent. With no close ad, the dialog finishes at once.
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            if (countdownSeconds <= 0) {
                if (closeAdLoaded) {
                    ZjtxSignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    finish();
                }
                //自定义业务统计
                reportQzxStatistics(StringTransformUtils.transformString(""));
                reportClickStatistics(StringTransformUtils.transformString(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            reportClickStatistics(StringTransformUtils.transformString(""));

            // The Sensors event uses the bean's fromTitle as its name, so this branch also needs a
            // non-null bean.
            StatisticsManager.getInstance(this).saveEventWithExtras(rewardBean.getFromTitle(), StringTransformUtils.transformString(""), "");
            // Both the loaded flag and a worker are required. Otherwise a toast says no ad is
            // available.
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.showAd(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }

        }
        // Runs for every click, including close taps ignored during the countdown.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(ZjtxSignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:

                if (event.getData().getIsShow() == 1) {
                    if (closeAdWorker != null) {
                        closeAdWorker.showAd(this);
                        // INVISIBLE keeps the layout's space while the close ad covers the screen.
                        contentLayout.setVisibility(View.INVISIBLE);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Zero resource ids turn off the exit transition, and every close path goes through this
        // override.
        overridePendingTransition(0, 0);

    }
}
