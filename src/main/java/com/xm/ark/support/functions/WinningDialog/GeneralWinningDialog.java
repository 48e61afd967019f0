/*
 * An Activity that shows a reward result screen built from a GeneralWinningDialogBean read off the
 * launching Intent. It renders the reward in a TickerView, a close control (hidden, immediate or
 * counted down) and a "more" button whose action depends on a jump-type code. Up to four AdWorkers
 * are involved: the double-reward ad, an ad loaded once that ad shows, a banner-style flow ad, and
 * a close-dialog ad. Load flags set in their listener callbacks decide what the buttons do.
 * Doubling ends through EventBus events or an IGeneralDialogDoubleRequest callback, each of which
 * hides the progress dialog and updates the ticker.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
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
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AppConfig;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageLoadingAdapter;

/**
 * The activity is its own click listener, so the close, double and more buttons all route through
 * onClick.
 */
public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener {

    public static final int DOUBLE_CODE = 10004;

    /**
     * Banner-style ad drawn into the xmSceneAdContainer view; it is shown as soon as it finishes
     * loading.
     */
    private AdWorker flowAdWorker;

    /**
     * Rewarded ad behind the double button; its onRewardFinish starts the doubling request.
     */
    private AdWorker doubleAdWorker;

    /**
     * Created each time the double ad is shown, and displayed when that double ad closes.
     */
    private AdWorker afterDoubleAdWorker;

    /**
     * Shown by the close button, by more-button types 1 and 3 and by SignInShowAdEvent; closing it
     * finishes the activity.
     */
    private AdWorker closeDialogAdWorker;

    private LinearLayout adLinearLayout;

    /**
     * Set to true only in the double ad's onAdLoaded; until then the double button shows a "no ad"
     * toast instead of the ad.
     */
    private boolean hasDoubleAdLoaded;

    /**
     * Set to true only in the close ad's onAdLoaded; while false, every close path finishes the
     * activity directly.
     */
    private boolean hasCloseAdLoaded;

    private TickerView tickerView;

    private TextView countDownCloseText;

    private ImageView closeImage;

    /**
     * Its task runs on the timer thread, so UI changes are posted through handler; it is cancelled
     * at zero and in onDestroy.
     */
    private Timer countDownTimer;

    /**
     * Seconds left before the close icon appears. Starting at 3, it becomes 2 at one second, 1 at
     * two seconds and 0 at three seconds, when the icon is shown.
     */
    private int countDown = 3;

    /**
     * Built during construction on the main thread, so runnables posted from the countdown task
     * run where views may be touched.
     */
    private Handler handler = new Handler();

    /**
     * Filled by parseIntentData; if it stays null, onCreate finishes before any other method reads
     * it.
     */
    private GeneralWinningDialogBean dialogBean;

    private ImageView newUserTagImage;

    private TextView doubleButton;

    private TextView doubleNumText;

    private Button moreButton;

    private View animImage;

    private RelativeLayout contentLayout;

    private TextView rewardTipText;

    private TextView  tipsText;

    /**
     * Intent extra key for the bean as a JSON string; this key is checked before the Serializable
     * one.
     */
    public static final String CONFIG_STRING = StringTransformUtils.transformString("");
    /**
     * Intent extra key for the bean as a Serializable; used only when the JSON string extra is
     * absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringTransformUtils.transformString("");
    public static final String CONFIG = StringTransformUtils.transformString("");

    /**
     * 三方或者自定义的双倍接口
     */
    private IGeneralDialogDoubleRequest doubleRequest;

    /**
     * Holds this activity; event handlers cast it back to BaseActivity to call hideDialog.
     */
    private Context activityContext;

    /**
     * Attached to every ad request through applyAdPath; comes from an Intent extra or is a fresh
     * SceneAdPath.
     */
    private SceneAdPath adPath;

    private final static String placeholderText = StringTransformUtils.transformString("");

    /**
     * 是否开启模拟点击
     */
    private boolean simulateClickOpened;

    /**
     * When the title image setting equals this value, the title view is shown without any image
     * being loaded.
     */
    private final static String emptyTitleImageUrl = StringTransformUtils.transformString("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_general_winning_dialog);

        hasDoubleAdLoaded = false;
        hasCloseAdLoaded = false;
        activityContext = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);

        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), StringTransformUtils.transformString(""));
        tickerView.setTypeface(typeface);

        countDownCloseText = findViewById(R.id.sceneAdSdk_count_down_close);
        closeImage = findViewById(R.id.sceneAdSdk_close);
        closeImage.setOnClickListener(this);
        // The timer is only scheduled when the close type is 1; otherwise it is only cancelled in
        // onDestroy.
        countDownTimer = new Timer();

        newUserTagImage = findViewById(R.id.sceneAdSdk_newUser);

        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);

        doubleNumText = findViewById(R.id.sceneAdSd_num_anim);

        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        adLinearLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);

        animImage = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        rewardTipText = findViewById(R.id.tv_reward_tip);

        tipsText = findViewById(R.id.tv_tips);

        // Registration happens before the null check below; finishing early still reaches
        // onDestroy, which unregisters.
        EventBus.getDefault().register(this);

        parseIntentData();

        // Later methods read dialogBean without null checks, so a missing or unparsable bean must
        // end the activity here.
        if (dialogBean == null) {
            finish();
            return;
        }

        // With no unit in the bean, both unit labels get the default reward text; otherwise only
        // the first label is set.
        if (dialogBean.getRewardUnit() == null) {
            RewardTextUtils.applyRewardToText((TextView) findViewById(R.id.general_winning_unit1));
            RewardTextUtils.applyRewardToText((TextView) findViewById(R.id.general_winning_unit2));
        } else {
            ((TextView) findViewById(R.id.general_winning_unit1)).setText(dialogBean.getRewardUnit());
        }

        if (!TextUtils.isEmpty(dialogBean.getTips())) {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(Html.fromHtml(dialogBean.getTips()));
        }
        // Views are bound first, then the three ad loads start; their callbacks can change button
        // and layout visibility afterwards.
        bindData();
        loadDoubleAd();
        loadFlowAd();
        loadCloseDialogAd();

        // A positive delay hides the more button and schedules hideMoreBtnTask, which shows it
        // again. For example, 2000 makes it appear after two seconds, even if showMoreBtn had made
        // it visible.
        final long delayDisplayMoreBtnTime = dialogBean.getDelayDisplayMoreBtnTime();
        if (delayDisplayMoreBtnTime > 0) {
            ViewUtils.hide(moreButton);
            ThreadUtils.runInUIThreadDelayed(hideMoreBtnTask, delayDisplayMoreBtnTime);
        }

        // Read at the end of onCreate; onRewardFinish uses it only when the bean carries no
        // third-party JSON string.
        doubleRequest = DoubleRequestSaver.peek();
    }

    /**
     * A null url hides the title view. The empty-image marker shows the view as the layout
     * provides it. Any other url is loaded asynchronously, and the bitmap is set when loading
     * completes.
     */
    private void loadTitleImage(String url) {
        ImageView titleImage = findViewById(R.id.sceneadsdk_title_image);
        if (url == null) {
            titleImage.setVisibility(View.GONE);
        } else if (url.equals(emptyTitleImageUrl)) {
            titleImage.setVisibility(View.VISIBLE);
        } else {
            titleImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(url, new ImageLoadingAdapter() {

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if(titleImage != null) {
                        titleImage.setImageBitmap(loadedImage);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posts an app-level event as the screen goes away.
        AppConfig.postEvent(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        // Cancelling stops any pending countdown tick from posting UI work after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (doubleAdWorker != null) {
            doubleAdWorker.destroyOnUiThread();
        }
        if (flowAdWorker != null) {
            flowAdWorker.destroyOnUiThread();
        }

        doubleRequest = null;
        // Removes the delayed show of the more button so it cannot run against a destroyed
        // activity.
        ThreadUtils.removeFromUiThread(hideMoreBtnTask);

        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen can only be left through its buttons or the ad
        // flows that call finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources mean no exit animation.
        overridePendingTransition(0, 0);
    }

    /**
     * A value of 0 maps to GONE and any other value maps to VISIBLE; for example, getIsShowAd() ==
     * 1 shows the layout. The change is posted to the UI thread so ad callbacks can call it from
     * any thread.
     */
    private void setAdLayoutVisible(int visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLinearLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
            }
        });

    }

    /**
     * Only runs when the bean asks for the double button (isShowDoubleBtn == 1), and builds the
     * worker at most once.
     */
    private void loadDoubleAd() {
        if (dialogBean != null && dialogBean != null) {
            if (dialogBean.getIsShowDoubleBtn() != 1) {
                return;
            }
        } else {

            return;
        }

        if (doubleAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getPosition());
            applyAdPath(adRequest);
            doubleAdWorker = new AdWorker(this, adRequest, null, new AdInteractionListener() {
                @Override
                public void onAdClicked() {

                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                }

                @Override
                public void onAdClosed() {

                    // Chains ads: closing the double ad shows the after-double ad, which was
                    // loaded when the double ad was shown.
                    if (afterDoubleAdWorker != null) {
                        afterDoubleAdWorker.showAd(GeneralWinningDialog.this);
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    StringTransformUtils.transformString("");
                    String msg = StringTransformUtils.transformString("") + errorMsg;
                }

                @Override
                public void onAdLoaded() {
                    // The double button only becomes visible once this ad has loaded, using the
                    // bean's flag value.
                    if (dialogBean != null) {
                        hasDoubleAdLoaded = true;
                        showDoubleNum(dialogBean.getIsShowDoubleBtn());
                        StringTransformUtils.transformString("");
                        StringTransformUtils.transformString("");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                }

                @Override
                public void onAdShowed() {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");

                    loadAfterDoubleAd();
                }

                // The reward is earned, so the double button is hidden and the progress dialog is
                // shown. One doubling route then runs, in order of priority: a third-party JSON
                // string, the injected doubleRequest, or the wheel-coin double. The dialog is
                // later hidden by the event handlers or by requestDouble's listener.
                @Override
                public void onRewardFinish() {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                    showDoubleNum(0);
                    showDialog();
                    if (dialogBean.getRequestDoubleJsonString() != null) {
                        WinningDialogController.getIns(activityContext).thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                    } else if (doubleRequest != null) {
                        requestDouble();
                    } else {
                        WinningDialogController.getIns(activityContext).requestWheelCoinDouble(dialogBean.getCoinDetailId(), dialogBean.getBusinessType(), dialogBean.getCoinDetailType());
                    }
                }

                @Override
                public void onVideoFinish() {

                }
            });
            // Starts loading; the listener above sets hasDoubleAdLoaded and reveals the button.
            doubleAdWorker.refreshAd();
        }
    }

    private void applyAdPath(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        /**
         * 关闭按钮
         * 点击之后，如果有关闭弹窗的广告，则显示关闭之后的广告
         */
        if (v.getId() == R.id.sceneAdSdk_close) {
            // hasCloseAdLoaded is only set by the close worker's own listener, so the worker
            // exists here. Its onAdClosed finishes the activity, and the content is hidden while
            // it shows.
            if (dialogBean.getCloseDialogPosition() != null && hasCloseAdLoaded) {
                closeDialogAdWorker.showAd(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }

            // The launch and the report run whether or not the close ad was shown.
            LaunchDispatcher.launchFromJson(this, StringTransformUtils.transformString(""));

            reportClickEvent(StringTransformUtils.transformString(""));
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            reportClickEvent(StringTransformUtils.transformString(""));
            StatisticsManager.getInstance(this).saveEventWithExtras(dialogBean.getFromTitle(), StringTransformUtils.transformString(""), "");
            // Both the load flag and the worker are required; otherwise the user gets the "no ad"
            // toast.
            if (hasDoubleAdLoaded) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.showAd(GeneralWinningDialog.this);
                } else {
                    ToastUtils.showSingleToast(this, this.getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }

            } else {
                ToastUtils.showSingleToast(this, this.getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }

        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            // The jump-type codes act as follows: -1 logs and finishes; 1 shows the close ad with
            // an optional toast; 0 runs a WeChat task; 2 finishes; 3 plays the gift animation and
            // then the close ad; 4 opens a page. Any other value only records the click tracking.
            if (dialogBean.getMoreBtnJumpType() == -1) {
                String title = dialogBean.getMoreBtnText();
                StatisticsManager.getInstance(this).saveEventWithExtras(dialogBean.getFromTitle(), StringTransformUtils.transformString("") + title, "");
                finish();
            }
            //弹出广告
            else if (dialogBean.getMoreBtnJumpType() == 1) {
                // Unlike the close button, this path keeps the content visible while the close ad
                // shows.
                if (dialogBean.getCloseDialogPosition() != null && hasCloseAdLoaded && closeDialogAdWorker != null) {
                    closeDialogAdWorker.showAd(this);
                    String toastTip = dialogBean.getCloseAdTip();
                    if(!TextUtils.isEmpty(toastTip)){
                        ToastUtils.showSingleToast(this, toastTip);
                    }
                } else {
                    finish();
                }
                reportClickEvent(StringTransformUtils.transformString(""));
            }
            //执行微信任务
            else if (dialogBean.getMoreBtnJumpType() == 0) {
                String title = dialogBean.getMoreBtnText();
                WechatTaskController.getIns(getApplicationContext()).getAndExecWxTask(StringTransformUtils.transformString(""));
                reportClickEvent(StringTransformUtils.transformString(""));
                StatisticsManager.getInstance(this).saveEventWithExtras(dialogBean.getFromTitle(), StringTransformUtils.transformString("") + title, "");
                finish();
            }
            //直接关闭
            else if (dialogBean.getMoreBtnJumpType() == 2) {
                finish();
            }
            //模拟点击
            else if (dialogBean.getMoreBtnJumpType() == 3) {
                // simulateClickOpened was fixed when the close ad loaded. The gift animation's end
                // callback shows the close ad, whose close finishes the activity.
                if (simulateClickOpened && hasCloseAdLoaded && closeDialogAdWorker != null) {
                    showGiftAnimation();
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            }
            //跳转指定页面
            else if (dialogBean.getMoreBtnJumpType() == 4) {
                String title = dialogBean.getMoreBtnText();
                StatisticsManager.getInstance(this).saveEventWithExtras(dialogBean.getFromTitle(), StringTransformUtils.transformString("") + title, "");
                LaunchDispatcher.launchFromJson(this, StringTransformUtils.transformString(""));
                finish();
            }
        }
        // Click tracking runs for every view that reaches this handler.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void parseIntentData() {
        // The JSON string extra takes priority over the Serializable one. If neither is present, a
        // toast is shown and dialogBean stays null. Any exception is swallowed, which also leaves
        // dialogBean null, so onCreate then finishes.
        try {
            Intent intent = getIntent();
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), GeneralWinningDialogBean.class);
            } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(this, StringTransformUtils.transformString(""), Toast.LENGTH_LONG).show();
            }
            Parcelable adPathParcelable = intent.getParcelableExtra(StringTransformUtils.transformString(""));
            if (adPathParcelable != null) {
                adPath = (SceneAdPath) adPathParcelable;
            } else {
                adPath = new SceneAdPath();
            }

        } catch (Exception e) {

        }
    }

    /**
     * 显示关闭按钮倒计时
     */
    private void showCloseCountDown(int close) {
        // -1 hides both controls. The if/else chain below does not match -1, so they stay hidden.
        if (close == -1) {
            countDownCloseText.setVisibility(View.GONE);
            closeImage.setVisibility(View.GONE);
        }
        if (close == 0) {
            countDownCloseText.setVisibility(View.GONE);
            closeImage.setVisibility(View.VISIBLE);
        } else if (close == 1) {
            // Type 1 shows the countdown text first, then ticks every second starting one second
            // after scheduling.
            countDownCloseText.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.GONE);
            countDownCloseText.setText(String.format(StringTransformUtils.transformString(""), countDown));
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Decremented on the timer thread; the UI check runs later on the main thread
                    // through handler.
                    countDown--;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //更新Ui
                            if (countDown <= 0) {
                                countDownCloseText.setVisibility(View.GONE);
                                closeImage.setVisibility(View.VISIBLE);
                                // Cancelling at zero stops further ticks, so the icon is shown
                                // once and the text is not rewritten with negative numbers.
                                countDownTimer.cancel();
                            } else {
                                countDownCloseText.setText(String.format(StringTransformUtils.transformString(""), countDown));
                            }
                        }
                    });
                }
            };
            countDownTimer.schedule(task, 1000, 1000);
        }
    }

    /**
     * Shows the close-dialog ad; it is the gift animation's completion action for jump type 3.
     */
    private void closeDoubleAd() {
        if (closeDialogAdWorker != null) {
            closeDialogAdWorker.showAd(GeneralWinningDialog.this);
        }
    }

    private void showGiftAnimation() {
        // The gift view is created once, added full-screen on top of the window's decor view, and
        // reused on later clicks.
        if (rewardGiftView == null) {
            rewardGiftView = new CommonRewardGiftView(this);
            ViewGroup vg = (ViewGroup) getWindow().getDecorView();
            vg.addView(rewardGiftView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        rewardGiftView.openGiftAnimation(() -> closeDoubleAd());

    }

    /**
     * 展示新用户标签
     */
    private void showNewUserTag(int newUser) {
        // 0 hides the tag; 1 shows it and, when RewardTextUtils.isRewardAdId() is true, also a
        // clickable HTML text.
        if (newUser == 0) {
            newUserTagImage.setVisibility(View.GONE);
        } else if (newUser == 1) {
            newUserTagImage.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
            newUserTagImage.setVisibility(View.VISIBLE);

            if (RewardTextUtils.isRewardAdId()) {
                TextView textView = findViewById(R.id.user_private);
                textView.setVisibility(View.VISIBLE);
                textView.setText(Html.fromHtml(StringTransformUtils.transformString("")));
                textView.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // prdid is appended to a prefix, then substituted into a jump template
                        // through replace before launching.
                        String prdid = StringTransformUtils.transformString("") + AppConfig.getPrdid();
                        String jumpParams = StringTransformUtils.transformString("").replace(StringTransformUtils.transformString(""), prdid);
                        LaunchDispatcher.launchFromJson(getApplicationContext(), jumpParams);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

        }

    }

    /**
     * 显示倍数按钮
     */
    private void showDoubleNum(int open) {
        // 0 hides both the button and the multiplier label; any other value shows them. The tag
        // animation starts either way.
        doubleButton.setVisibility(open == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringTransformUtils.transformString(""));
        doubleNumText.setVisibility(open == 0 ? View.GONE : View.VISIBLE);
        doubleNumText.setText(String.format(StringTransformUtils.transformString(""), dialogBean.getMultiple()));
        //设置动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_double_btn_tag_anim);
        doubleNumText.startAnimation(animation);
    }

    /**
     * 处理转盘倍数事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent wheelEvent) {
        // what 12 is a doubling success and 11 only dismisses the progress dialog; other codes are
        // ignored.
        if (wheelEvent == null) {
            return;
        }

        switch (wheelEvent.getWhat()) {
            case 12:
                ((BaseActivity) activityContext).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    // Multiple is a String parsed as an int; for example "2" × reward 50 shows
                    // 100. A non-numeric multiple throws NumberFormatException.
                    int lastCoin = Integer.parseInt(dialogBean.getMultiple()) * dialogBean.getReward();
                    tickerView.setText(String.valueOf(lastCoin));
                }
                break;
            case 11:
                ((BaseActivity) activityContext).hideDialog();
                break;
            default:
        }
    }


    /**
     * 三方双倍
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent event) {

        // what 1 handles third-party doubling success the same way as wheel code 12; what 2 closes
        // the screen.
        if (event == null) {
            return;
        }

        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) activityContext).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int lastCoin = Integer.parseInt(dialogBean.getMultiple()) * dialogBean.getReward();
                    tickerView.setText(String.valueOf(lastCoin));
                }
                break;
            case 2:
                finish();
                break;
        }
    }

    /**
     * 上报按钮点击事件
     */
    private void reportClickEvent(String whichbutton) {
        // Bundles the button name with the reward, coin source and title into one statistics
        // event.
        HashMap<String, String> map = new HashMap<>();
        map.put(StringTransformUtils.transformString(""), whichbutton);
        map.put(StringTransformUtils.transformString(""), String.valueOf(dialogBean.getReward()));
        map.put(StringTransformUtils.transformString(""), dialogBean.getCoinFrom());
        map.put(StringTransformUtils.transformString(""), dialogBean.getFromTitle());
        StatisticsManager.getInstance(this).saveEventMap(StringTransformUtils.transformString(""), map);
    }

    /**
     * 显示更多按钮
     */
    private void showMoreBtn(int showMoreButton, String buttonTitle) {
        // Only 1 shows the button, falling back to a default title when the given one is null or
        // empty.
        if (showMoreButton == 1) {
            if (buttonTitle == null || buttonTitle.isEmpty()) {
                buttonTitle = StringTransformUtils.transformString("");
            }
            moreButton.setText(buttonTitle);
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }


    private void showTicker(int coin) {
        // A reward of -1 hides the whole ticker row.
        if (coin == -1) {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示流量广告
     */
    private void loadFlowAd() {
        // Only runs when isShowAd == 1, and builds the worker once.
        if (dialogBean == null || dialogBean.getIsShowAd() != 1) {
            return;
        }

        if (flowAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getFlowPosition());
            applyAdPath(adRequest);
            flowAdWorker = new AdWorker(this, adRequest, adWorkerParams, new AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    reportClickEvent(StringTransformUtils.transformString(""));
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");

                }

                @Override
                public void onAdClosed() {

                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                    // Close, load failure and show failure all collapse the ad layout so no empty
                    // space remains.
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    StringTransformUtils.transformString("");
                    String msg = StringTransformUtils.transformString("") + errorMsg;

                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdLoaded() {
                    // The flow ad is shown the moment it loads, together with the background
                    // animation.
                    if (flowAdWorker != null) {
                        flowAdWorker.showAd(GeneralWinningDialog.this);
                        openFlowAdAnimation();
                        StringTransformUtils.transformString("");
                        StringTransformUtils.transformString("");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdShowed() {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onVideoFinish() {

                }
            });
            flowAdWorker.refreshAd();
        }

    }

    public void openFlowAdAnimation() {
        View adBg = findViewById(R.id.sceneAdSd_ad_bg);
        adBg.setVisibility(View.VISIBLE);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adBg.startAnimation(hyperspaceJumpAnimation);
    }

    /**
     * 动画背景
     */
    private void playAnimImage() {
        if (animImage != null) {
            // Moves the image vertically from one parent height above to one parent height below
            // over 1200 ms. fillAfter keeps it at the end position.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_PARENT, -1f,
                    Animation.RELATIVE_TO_PARENT, +1);
            animation.setDuration(1200);
            animation.setFillAfter(true);
            animImage.startAnimation(animation);
        }
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // A local copy guards against the field changing while binding.
        GeneralWinningDialogBean dialogBean = this.dialogBean;
        if (dialogBean == null) {
            finish();
            return;
        }

        // Each helper maps one bean code to view visibility; the ticker, reward tip and ad layout
        // are set after them.
        showCloseCountDown(dialogBean.getCloseType());
        showNewUserTag(dialogBean.getNewUser());
        showTip(dialogBean.getShowTip());
        hideHeadImage(dialogBean.getHasHideHeadImage());
        loadTitleImage(dialogBean.getHasShowTitleImage());
        showMoreBtn(dialogBean.getIsShowMoreBtn(), dialogBean.getMoreBtnText());


        // The ticker is first set to a placeholder whose format includes the text's length (3 for
        // "250") with false passed. It is then set to the real value, so it moves from the
        // placeholder to the amount.
        if (dialogBean.getThirdPartyDoubleBefore() != null && dialogBean.getThirdPartyDoubleBefore() != null) {
            tickerView.setText(String.format(StringTransformUtils.transformString("") + dialogBean.getThirdPartyDoubleBefore().length() + StringTransformUtils.transformString(""), 0), false);
            tickerView.setText(dialogBean.getThirdPartyDoubleBefore());
        } else {
            String tickerNum = String.valueOf(dialogBean.getReward());
            tickerView.setText(String.format(StringTransformUtils.transformString("") + tickerNum.length() + StringTransformUtils.transformString(""), 0), false);
            tickerView.setText(tickerNum);
        }

        // A reward tip replaces the first unit label with the second and shows the tip text.
        if (!TextUtils.isEmpty(dialogBean.getRewardTip())) {
            findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
            findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
            rewardTipText.setVisibility(View.VISIBLE);
            rewardTipText.setText(dialogBean.getRewardTip());
        }
        setAdLayoutVisible(dialogBean.getIsShowAd());
        showTicker(dialogBean.getReward());
        playAnimImage();

        // A non-empty window name is recorded as a simple statistics event each time the screen is
        // bound.
        if (dialogBean.getWindowName() != null && !dialogBean.getWindowName().isEmpty()) {
            StatisticsManager.getInstance(this.getApplicationContext()).saveSimpleEvent(dialogBean.getWindowName());
        }
    }


    /**
     * Only jump type 3 with simulate-click settings qualifies. For example, current 7, after 3 and
     * every 2 give 4 > 0 with 4 % 2 == 0, so it opens; current 6 gives 3 % 2 == 1, so it does not.
     * The everyNum == 0 check comes before the modulo, so a zero interval never divides. A
     * positive result also changes the more button's text.
     */
    public boolean calculateOpenSimulateClick() {
        boolean open = dialogBean.getMoreBtnJumpType() == 3 && dialogBean.getSimulateClick() != null;
        if (open) {
            int lastCount = dialogBean.getSimulateClick().getCurrentCount() - dialogBean.getSimulateClick().getAfterHowMannyTimes();
            int everyNum = dialogBean.getSimulateClick().getEveryNumTimes();

            /**
             * 剩余数量 > 0 && (间隔数量 == 0 || 走到间隔点)
             */
            if (lastCount > 0 && (everyNum == 0 || lastCount % everyNum == 0)) {
                moreButton.setText(StringTransformUtils.transformString(""));

                return true;
            }

        }
        return false;
    }



    /**
     * 显示提示
     */
    private void showTip(String tip) {
        TextView tipTextView = findViewById(R.id.sceneadsdk_show_tip);
        // A null or empty tip hides the view; otherwise the text is shown.
        if (tip == null || tip.isEmpty()) {
            tipTextView.setVisibility(View.GONE);
        } else {
            tipTextView.setText(tip);
            tipTextView.setVisibility(View.VISIBLE);
        }
    }

    private void hideHeadImage(int hide) {
        // With 1, the background and head image are hidden and the margins of the background and
        // top-space layout are zeroed, pulling the content up.
        if (hide == 1) {
            findViewById(R.id.bg_view).setVisibility(View.GONE);
            ImageView bgImage = (AdaptationImageView) findViewById(R.id.bg_view);
            ViewGroup.MarginLayoutParams bgViewLayoutParams = (ViewGroup.MarginLayoutParams) bgImage.getLayoutParams();
            bgViewLayoutParams.setMargins(0, 0, 0, 0); // substitute parameters for left, top, right, bottom
            bgImage.setLayoutParams(bgViewLayoutParams);

            findViewById(R.id.sceneadsdk_headImage).setVisibility(View.GONE);
            LinearLayout adLayout = findViewById(R.id.sceneadsdk_top_space);

            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) adLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0); // substitute parameters for left, top, right, bottom
            adLayout.setLayoutParams(layoutParams);

        }
    }

    private void loadAfterDoubleAd() {
        // Runs on every double-ad show, replacing any earlier after-double worker, and only when a
        // position is configured.
        if (null != dialogBean && !TextUtils.isEmpty(dialogBean.getAdPositionAfterDouble())) {
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getAdPositionAfterDouble());
            applyAdPath(adRequest);
            afterDoubleAdWorker = new AdWorker(this, adRequest);

            afterDoubleAdWorker.refreshAd();
        }
    }

    private void loadCloseDialogAd() {
        // Without a close-dialog position, no worker exists and hasCloseAdLoaded stays false, so
        // every close path finishes directly.
        if (dialogBean == null || dialogBean.getCloseDialogPosition() == null) {
            return;
        } else {
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getCloseDialogPosition());
            applyAdPath(adRequest);
            closeDialogAdWorker = new AdWorker(this, adRequest, null, new AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                }

                @Override
                public void onAdClosed() {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                    // Finishing here is how every path that shows the close ad eventually ends the
                    // activity.
                    finish();
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    StringTransformUtils.transformString("");
                    String msg = StringTransformUtils.transformString("") + errorMsg;
                }

                @Override
                public void onAdLoaded() {
                    hasCloseAdLoaded = true;
                    // The simulate-click decision is made here because jump type 3 also needs the
                    // close ad loaded.
                    simulateClickOpened = calculateOpenSimulateClick();
                }

                @Override
                public void onAdShowFailed() {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");

                }

                @Override
                public void onAdShowed() {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onVideoFinish() {

                }
            });
            closeDialogAdWorker.refreshAd();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            return;
        }

        switch (event.getWhat()) {
            case 1:
                // With what 1, the close ad is shown only if the event asks for it and the ad is
                // loaded; otherwise the screen finishes.
                if (event.getData().getIsShow() == 1 && hasCloseAdLoaded && closeDialogAdWorker != null) {
                    closeDialogAdWorker.showAd(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;
        }
    }


    /**
     * The caller only reaches this when doubleRequest is non-null. Failure only hides the progress
     * dialog and keeps the original ticker value.
     */
    private void requestDouble() {
        doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onFail(String msg) {
                hideDialog();
            }

            @Override
            public void onSuccess(int score) {
                // The listener may fire after destruction, so destroyed activities skip all view
                // updates.
                if (isDestory()) {
                    return;
                }
                hideDialog();
                if (tickerView != null) {
                    tickerView.setText(String.valueOf(score));
                }
            }
        });
    }

    /**
     * Scheduled in onCreate when a display delay is set, and removed in onDestroy; when run, it
     * shows the more button.
     */
    private Runnable hideMoreBtnTask = () -> showMoreButton();

    private void showMoreButton() {
        ViewUtils.show(moreButton);
    }

    /**
     * Created lazily by showGiftAnimation and kept attached to the decor view afterwards.
     */
    private CommonRewardGiftView rewardGiftView;

}
