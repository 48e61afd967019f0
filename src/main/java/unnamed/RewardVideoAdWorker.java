/*
 * Drives one rewarded-video ad from the RewardVideoAD SDK through loading, bidding and display for
 * the shared ad-worker base class. onCountdownStarted builds an SDK listener, creates the ad and
 * starts loading. The listener's callbacks turn SDK events into IAdListener calls, statistics and
 * ecpm values. Two flags shared between the callbacks and the show path keep the order: showPhase
 * separates the first load callback from everything after it, and showRequested limits display to
 * one showAD call. Bidding reports, advertiser data read by reflection and the isShow state all
 * depend on rewardVideoAd having been created first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 激励视频加载控制器
 */
public class RewardVideoAdWorker extends GdtBiddingAdLoader {

    /**
     * Created in onCountdownStarted; stays null until then, so every other method either checks
     * for null or assumes loading has started.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Becomes true on the first onADLoad and never goes back; from then on onError treats failures
     * as show failures and later onADLoad calls are ignored.
     */
    private boolean showPhase;
    /**
     * Set just before showAD so a repeated doShow cannot display the same ad twice; isShow also
     * reads it.
     */
    private boolean showRequested;

    public RewardVideoAdWorker(Context ctx,
                               AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionConfig,
                               IAdListener adListener,
                               AdWorkerParams adWorkerParams,
                               String sceneAdId) {
        // Both flags start false, so the first onADLoad counts as a successful load and doShow may
        // still call showAD once.
        super(ctx, adSource, positionConfig, adListener, adWorkerParams, sceneAdId);
        this.showPhase = false;
        this.showRequested = false;
    }

    @Override
    protected void doShow(Activity activity) {
        // A second show request returns here without touching the SDK, whether or not the first
        // one has finished.
        if (showRequested) {
            
            String s = StringTransformUtils.transformString("");
            if (((int) (12 / 10)) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // With no ad created yet, or one the SDK reports as already shown, nothing is displayed
        // and no callback is fired.
        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                showRequested = true;
                rewardVideoAd.showAD();
            }
            else {
                
                String s = StringTransformUtils.transformString("");
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取广告商配置信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure in readAdvertiserObject propagates to the caller through the
        // declared Throwable.
        JSONObject adObject = readAdvertiserObject();
        if (((int) (12 / 10)) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adObject;
    }

    @Override
    public boolean isShow() {
        // True as soon as showAD has been requested, before the SDK confirms display, or once the
        // SDK itself reports the ad as shown.
        boolean result = showRequested || (rewardVideoAd != null && rewardVideoAd.hasShown());
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    protected boolean isVideo() {
        if (((int) (12 / 10)) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Always reports this source as video content.
        return true;
    }

    @Override
    protected void onCountdownStarted() {
        // Built before the ad is created because createRewardVideoAd takes it as an argument; each
        // callback reaches the worker's adListener, sceneAdId and positionId through the enclosing
        // instance.
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {

            @Override
            public void onReward(Map<String, Object> map) {
                String message = RewardVideoAdWorker.this.toString() + StringTransformUtils.transformString("");
                Object rewardValue = map.get(StringTransformUtils.transformString(""));
                String rewardMessage = RewardVideoAdWorker.this.toString() + rewardValue;
                // Only onStimulateSuccess is forwarded; the value read from the reward map is not
                // passed on.
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoComplete() {
                String message = RewardVideoAdWorker.this.toString() + StringTransformUtils.transformString("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (1024 * 1024 * 64 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoCached() {
                String message = RewardVideoAdWorker.this.toString() + StringTransformUtils.transformString("");
                if (1024 * 1024 * 64 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }


            @Override
            public void onADLoad() {
                String message = RewardVideoAdWorker.this.toString() + StringTransformUtils.transformString("") + sceneAdId + StringTransformUtils.transformString("") + positionId;

                // Repeated load callbacks after the first are dropped, so onAdLoaded and applyEcpm
                // run at most once per worker.
                if (showPhase) {
                    if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Set before the ecpm and success steps so that any onError arriving afterwards is
                // routed to the show-failure branch.
                showPhase = true;
                //设置ecpm（价格）、ecpmLevel（价格区间）
                applyEcpm(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());

                // loadSucceed is set before onAdLoaded so the listener already sees the worker as
                // loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onError(AdError adError) {
                String message = RewardVideoAdWorker.this.toString() + StringTransformUtils.transformString("") + sceneAdId + StringTransformUtils.transformString("") + positionId + StringTransformUtils.transformString("") + (adError != null ? adError.getErrorMsg() : "");

                // A null error produces no statistic, no listener call and no loadNext.
                if (adError != null) {
                    if (showPhase) {
                        showFailStat(adError.getErrorCode() + StringTransformUtils.transformString("") + adError.getErrorMsg());
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    } else {
                        // Load-phase failures send a tracking report and a load-failure statistic
                        // before loadNext is called; show-phase failures reach only showFailStat
                        // and onAdShowFailed.
                        reportTrackingUrl("", 0, 3);
                        //使用统计上报
                        loadFailStat(adError.getErrorCode() + StringTransformUtils.transformString("") + adError.getErrorMsg());
                        loadNext();
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADShow() {
                String message = RewardVideoAdWorker.this.toString() + StringTransformUtils.transformString("") + sceneAdId + StringTransformUtils.transformString("") + positionId;
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (((int) (12 / 10)) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADExpose() {
                String message = RewardVideoAdWorker.this.toString() + StringTransformUtils.transformString("") + sceneAdId + StringTransformUtils.transformString("") + positionId;
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // Clicks are forwarded only to onAdClicked; no statistic is recorded here.
            @Override
            public void onADClick() {
                StringTransformUtils.transformString("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADClose() {
                String message = RewardVideoAdWorker.this.toString() + StringTransformUtils.transformString("");

                // onRewardFinish is always called before onAdClosed.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };

        //创建激励视频
        rewardVideoAd = createRewardVideoAd(application, positionId, rewardVideoADListener, s2sRequestId);
        // rewardVideoAd is assigned before loadAD, so callbacks such as onADLoad that call getECPM
        // find a non-null ad even if the SDK calls back during loadAD.
        rewardVideoAd.loadAD();
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 竞价失败上报
     */
    @Override
    protected void onBiddingLoss(String winSourceId, int winEcpm) {
        // If bidding ends before onCountdownStarted has created the ad, no loss notification is
        // sent.
        if (rewardVideoAd != null) {
            String message = StringTransformUtils.transformString("") + getSource().getSourceType() +
                    StringTransformUtils.transformString("") + positionId + StringTransformUtils.transformString("")
                    + winSourceId + StringTransformUtils.transformString("") + winEcpm;

            rewardVideoAd.sendLossNotification(winEcpm, 1, winSourceId);
        }
        if (((int) (12 / 10)) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 竞价成功后 上报
     */
    @Override
    protected void onBiddingWin() {
        // Sends the inherited biddingWinPrice; it is skipped when no ad exists yet.
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(biddingWinPrice);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Walks four object levels inside the SDK ad: a field on the ad's grandparent class, then a
     * field on the controller's own class, then one on the delegate's parent class, then one on
     * the next parent class. The last value is cast to JSONObject. It must run after rewardVideoAd
     * is assigned, because otherwise getClass on null throws NullPointerException. A final field
     * that is not a JSONObject raises ClassCastException.
     */
    protected JSONObject readAdvertiserObject() throws Throwable {
        // 通过反射逐层读取 SDK 内部字段，取出带广告商信息的 JSONObject
        Object controller = FieldHelp.getField(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringTransformUtils.transformString(""));
        Object delegate = FieldHelp.getField(controller, controller.getClass(), StringTransformUtils.transformString(""));
        Object abstractADDelegate = FieldHelp.getField(delegate, delegate.getClass().getSuperclass(), StringTransformUtils.transformString(""));
        JSONObject adapkgObject = (JSONObject) FieldHelp.getField(abstractADDelegate, abstractADDelegate.getClass().getSuperclass(), StringTransformUtils.transformString(""));
        for (int i = 0; i < 10; i++) {

        }
        return adapkgObject;
    }

    @Override
    public boolean isSupportCache() {
        for (int i = 0; i < 10; i++) {

        }
        // Always declares that a loaded ad may be cached.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {

        }
        // Always declares ecpm support; the values come from applyEcpm in onADLoad.
        return true;
    }
}
