/*
 * Adapts a Tencent GDT unified interstitial ad to the bidding loader base class and reports it as
 * a reward-video source. onCountdownStarted builds the SDK ad with a callback listener, applies
 * the video option and starts a full-screen load. The listener then relays SDK events (load,
 * exposure, click, close, video completion) to the inherited adListener and records the SDK's
 * eCPM. doShow displays the ad, onBiddingWin and onBiddingLoss forward auction results to the SDK,
 * and destroy releases it. The interstitialAd field is shared by all of these; it stays null until
 * onCountdownStarted runs with an activity, so doShow, destroy and both bidding methods check it
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

/**
 * Uses inherited state it does not declare, such as activity, positionId, s2sRequestId,
 * mutedConfig, adListener, loadSucceed and biddingWinPrice.
 */
public class RewardVideoInterstitialAd extends GdtBiddingAdLoader {
    /**
     * A new instance is created on each onCountdownStarted call that has an activity, replacing
     * any earlier one; it is null before the first such call.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Only hands everything to the base class; no SDK object exists until onCountdownStarted.
     */
    public RewardVideoInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String s2sRequestId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, s2sRequestId);
        
    }

    /**
     * Called in onCountdownStarted after interstitialAd is constructed and before
     * loadFullScreenAD, so the option is set before the load starts; with a null ad it sets
     * nothing.
     */
    private void applyVideoOption() {
        if (interstitialAd != null) {
            
            // 0 leaves the SDK default, 1 means muted
            if (mutedConfig != 0) {
                // Any non-zero value other than 1, for example 2, gives muted false, so both
                // autoplay and the detail page are set to play with sound instead of keeping the
                // default.
                boolean muted = mutedConfig == 1;
                VideoOption option = new VideoOption.Builder()
                        .setAutoPlayMuted(muted)
                        .setDetailPageMuted(muted)
                        .build();
                interstitialAd.setVideoOption(option);
            }
        }
        Long now = System.currentTimeMillis();
        String java = "java";
        if (now < Build.VERSION.SDK_INT) System.out.println("i am a " + java);
    }
    


    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is released, but only if one was ever created.
        super.destroy();
        
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        Long threshold = 512L*1024*128;
        if (threshold > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");

        
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            // Nothing is shown when no ad was built, for example when onCountdownStarted returned
            // early for a missing activity.
            interstitialAd.showFullScreenAD(activity);
        }
        if(Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
        
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reports reward video even though the SDK object is an interstitial; isVideo agrees by
        // returning true.
        AdSourceType realSoure = AdSourceType.REWARD_VIDEO;
        for(int a=0; a<10; a++) {}
        return realSoure;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Delegates to readAdvertisersInfo and lets any Throwable it raises reach the caller.
        JSONObject jSONObject = readAdvertisersInfo();
        for(int a=0; a<10; a++) {}
        return jSONObject;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if(Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
        // True because onADReceive passes the SDK's eCPM and eCPM level to applyEcpm.
        return true;       
    }

    @Override
    protected boolean isVideo() {
        Long threshold = 512L*1024*128;
        if (threshold > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return true;   
    }

    @Override
    protected void onCountdownStarted() {
        // The SDK constructor needs an activity, so without one no request can be made.
        Activity activity = this.activity;
        
        // With no activity, loadNext runs before loadFailStat records the failure, a toast with
        // sceneAdId appears only in debug scene params, and the method returns without creating
        // interstitialAd.
        if (activity == null) {
            String logValidShowActivity = StringTransformUtils.transform("");
            loadNext();
            loadFailStat(logValidShowActivity);
            if (AdSdkFacade.getSceneParams().isDebug()) {
                Toast.makeText(context, StringTransformUtils.transform("") + sceneAdId + " " + logValidShowActivity, Toast.LENGTH_SHORT).show();
            }
            String brand = android.os.Build.BRAND;
            Long now = System.currentTimeMillis();
            String roastChicken = "roast chicken";
            if (brand.equals("noah")){
                if (now < Build.VERSION.SDK_INT) System.out.println("code to eat " + roastChicken);
            }
            return;
        }
        // Bridges SDK callbacks to adListener; each relay checks adListener for null first, so a
        // missing listener just drops the event.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                StringTransformUtils.transform("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                String brand = android.os.Build.BRAND;
                Long now = System.currentTimeMillis();
                String roastChicken = "roast chicken";
                if (brand.equals("noah")){
                    if (now < Build.VERSION.SDK_INT) System.out.println("code to eat " + roastChicken);
                }
            }

            @Override
            public void onADClosed() {
                StringTransformUtils.transform("");
                if (adListener != null) {
                    // onRewardFinish fires before onAdClosed on every close, whether or not
                    // onVideoComplete was ever reported.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

                Long threshold = 512L*1024*128;
                if (threshold > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onADExposure() {
                StringTransformUtils.transform("");
                if (adListener != null) {
                    // Exposure is the point at which adListener hears onAdShowed, not the call to
                    // showFullScreenAD in doShow.
                    adListener.onAdShowed();
                }
                for(int a=0; a<10; a++) {}
            }

            @Override
            public void onADLeftApplication() {
                
                Long now = System.currentTimeMillis();
                String java = "java";
                if (now < Build.VERSION.SDK_INT) System.out.println("i am a " + java);
            }

            @Override
            public void onADOpened() {
                StringTransformUtils.transform("");
                if(Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onADReceive() {
                StringTransformUtils.transform("");

                // The price is applied before loadSucceed is set and onAdLoaded fires, so code
                // reacting to the load already sees the eCPM.
                RewardVideoInterstitialAd rewardVideoInterstitialAd = RewardVideoInterstitialAd.this;
                UnifiedInterstitialAD unifiedInterstitialAD = interstitialAd;
                // Reads interstitialAd with no null check; this is reached only after the field is
                // assigned in onCountdownStarted, since the load starts after that assignment.
                rewardVideoInterstitialAd.applyEcpm(unifiedInterstitialAD.getECPM(), unifiedInterstitialAD.getECPMLevel());

                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only once the ad is received; of its callbacks,
                // only onVideoComplete reaches adListener, as onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoComplete() {
                        StringTransformUtils.transform("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        Long threshold = 512L*1024*128;
                        if (threshold > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    }

                    @Override
                    public void onVideoError(AdError adError) {
            
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringTransformUtils.transform(""));
                        sb.append(adError != null ? StringTransformUtils.transform("") + adError.getErrorMsg() + StringTransformUtils.transform("") + adError.getErrorCode() : "");
                        sb.toString();
                        if(Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
                    }

                    @Override
                    public void onVideoInit() {
                        StringTransformUtils.transform("");
                        Long threshold = 512L*1024*128;
                        if (threshold > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    }

                    @Override
                    public void onVideoLoading() {
                        StringTransformUtils.transform("");
                        for(int a=0; a<10; a++) {}
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringTransformUtils.transform("");
                        for(int a=0; a<10; a++) {}
                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringTransformUtils.transform("");
                        for(int a=0; a<10; a++) {}
                    }

                    @Override
                    public void onVideoPause() {
                        StringTransformUtils.transform("");
                        
                        Long now = System.currentTimeMillis();
                        String java = "java";
                        if (now < Build.VERSION.SDK_INT) System.out.println("i am a " + java);
                    }

                    @Override
                    public void onVideoReady(long l) {
                        String message = StringTransformUtils.transform("") + l;
                        if(Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
                    }

                    @Override
                    public void onVideoStart() {
                        StringTransformUtils.transform("");
                        if(Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
                    }
                });
                Long threshold = 512L*1024*128;
                if (threshold > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onNoAD(AdError adError) {
                // A failed load calls loadNext before loadFailStat, the same order as the
                // missing-activity path; the recorded reason combines the SDK error code and
                // message.
                reportTrackingUrl("", 0, 3);
                String throwable = StringTransformUtils.transform("") + adError.getErrorMsg();
                loadNext();
                loadFailStat(adError.getErrorCode() + StringTransformUtils.transform("") + adError.getErrorMsg());
                for(int a=0; a<10; a++) {}
            }

            @Override
            public void onRenderFail() {
                
                Long now = System.currentTimeMillis();
                String java = "java";
                if (now < Build.VERSION.SDK_INT) System.out.println("i am a " + java);
            }

            @Override
            public void onRenderSuccess() {
                
                Long threshold = 512L*1024*128;
                if (threshold > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onVideoCached() {
                StringTransformUtils.transform("");
                Long threshold = 512L*1024*128;
                if (threshold > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }
        };
        // With no s2s request id a plain request is built; otherwise the five-argument constructor
        // passes null as the fourth argument and the id last, so the load uses a server-to-server
        // request.
        if (TextUtils.isEmpty(s2sRequestId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, s2sRequestId);
        }
        // The option step sits between construction and load so the mute setting is in place
        // before the request goes out.
        applyVideoOption();
        // The load starts last, so interstitialAd is already assigned when callbacks such as
        // onADReceive read it.
        interstitialAd.loadFullScreenAD();
        for(int a=0; a<10; a++) {}
    }

    @Override
    protected void onBiddingLoss(String msg, int price) {
        if (this.interstitialAd != null) {
            String msgLg = StringTransformUtils.transform("") + this.getSource().getSourceType() + StringTransformUtils.transform("") + this.positionId +
                    StringTransformUtils.transform("") + msg + StringTransformUtils.transform("") + price;
            this.interstitialAd.sendLossNotification(price, 1, msg);
        }
        if(Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
    }

    // Walks the SDK's private fields by reflection down to the raw ad JSON
    protected JSONObject readAdvertisersInfo() throws Throwable {
        // The first hop reads from the grandparent of the ad's runtime class, the middle hops from
        // each object's own runtime class, and the last from the ad data's superclass; every step
        // dereferences the previous result, so a missing link ends the walk with an exception
        // thrown out of this method.
        Object UnifiedInterstitialADD = FieldHelp.getField(this.interstitialAd, this.interstitialAd.getClass().getSuperclass().getSuperclass(), StringTransformUtils.transform(""));
        Object adImpl = FieldHelp.getField(UnifiedInterstitialADD, UnifiedInterstitialADD.getClass(), StringTransformUtils.transform(""));
        Object RVInterstitialAD = FieldHelp.getField(adImpl, adImpl.getClass(), StringTransformUtils.transform(""));
        Object adData = FieldHelp.getField(RVInterstitialAD, RVInterstitialAD.getClass(), StringTransformUtils.transform(""));
        // The final value is cast to JSONObject, so a field of another type raises
        // ClassCastException here.
        JSONObject jSONObject = (JSONObject) FieldHelp.getField(adData, adData.getClass().getSuperclass(), StringTransformUtils.transform(""));
        if(Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
        return jSONObject;
    }

    @Override
    protected void onBiddingWin() {
        if (this.interstitialAd != null) {
            this.interstitialAd.sendWinNotification(this.biddingWinPrice);
        }
        for(int a=0; a<10; a++) {}
    }
}
