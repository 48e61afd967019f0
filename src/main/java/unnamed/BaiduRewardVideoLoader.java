/*
 * Loads and plays one rewarded video through the ad SDK's RewardVideoAd for the position held by
 * BaseAdLoader, and turns the SDK's callbacks into the ad core's IAdListener events. loadAfterInit
 * builds the ad with an anonymous listener, sets the reward callback user id and extra data, and
 * starts the load. A successful video download reports the load, after first storing the ad's eCPM
 * price in bidding mode. Both failure callbacks record the failure and pass on to the next source
 * through loadNext. doShow then plays the stored ad, and biddingECPMLoss tells the SDK when this
 * source lost a bid.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BaseAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

public class BaiduRewardVideoLoader extends BaseAdLoader {

    /**
     * Set only by loadAfterInit and read by the callbacks, doShow and biddingECPMLoss; doShow
     * calls show on it with no null check, so loadAfterInit must have run first.
     */
    private RewardVideoAd rewardVideoAd;

    public BaiduRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem
            positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String
                                      requestId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, requestId);
    }

    @Override
    protected void loadAfterInit() {
        // Every SDK callback below reaches adListener only when it is non-null, so a loader
        // without a listener still loads and shows but reports nothing.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                StringTransformUtils.transform("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // On show the loader reports a bidding win to the SDK, using the ad's own eCPM
                // level as the winning price.
                if (null != rewardVideoAd) {
                    StringTransformUtils.transform("");
                    String adTransInfo = StringTransformUtils.transform("") + getSource().getSourceType()
                            + StringTransformUtils.transform("") + positionId
                            + StringTransformUtils.transform("") + rewardVideoAd.getECPMLevel();
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringTransformUtils.transform("");
                // In bidding mode the SDK's eCPM level string is parsed into a price and stored
                // for this source before onAdLoaded fires, so whatever reacts to the load already
                // sees the price.
                if (isBiddingMode()) {
                    setCurADSourceEcpmPrice(parseEcpmLevel(rewardVideoAd.getECPMLevel()));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringTransformUtils.transform("");
                // The failure is recorded for this source first, then loadNext moves the chain on;
                // onAdLoaded is never sent on this path.
                loadFailStat(StringTransformUtils.transform(""));
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdSkip(float v) {
                StringTransformUtils.transform("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdFailed(String message) {
                String transInfo = StringTransformUtils.transform("") + message;
                // Same path as a failed download, but the SDK's message is recorded as the failure
                // reason.
                loadFailStat(message);
                loadNext();
                if(Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClick() {
                StringTransformUtils.transform("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClose(float playScale) {
                StringTransformUtils.transform("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if(67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void playCompletion() {
                StringTransformUtils.transform("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                String transInfo = StringTransformUtils.transform("") + b;
                if (adListener != null) {
                    // onRewardFinish fires on every verify callback whatever b is;
                    // onStimulateSuccess follows only when the SDK reports the reward as verified,
                    // and neither fires without a listener.
                    adListener.onRewardFinish();
                    if (b) {
                        StringTransformUtils.transform("");
                        adListener.onStimulateSuccess();
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdLoaded() {
                StringTransformUtils.transform("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, false);
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The reward callback user id and extra data come from BaseAdLoader and are set before
        // load is called.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        rewardVideoAd.load();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Gives the base class's answer unchanged.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return supportCalculateECPM;
    }

    @Override
    protected void doShow(Activity activity) {
        // Plays the ad built in loadAfterInit; the activity argument is not used.
        rewardVideoAd.show();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base class handles the loss first; then, if an ad was built, the SDK is told of the
        // lost bid with the reason from getBiddingLossReason.
        super.biddingECPMLoss(adLoader);
        if (rewardVideoAd != null) {
            String failReason = getBiddingLossReason();
            String adTransInfo = StringTransformUtils.transform("") + getSource().getSourceType()
                    + StringTransformUtils.transform("") + positionId
                    + StringTransformUtils.transform("") + failReason;
            rewardVideoAd.biddingFail(failReason);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override protected boolean isVideo() {
        int x;
        for (x = 0; x < 10; x++);
        // Always true: this loader reports itself as a video ad.
        return true;
    }
}
