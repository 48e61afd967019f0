/*
 * Loads and shows one reward video ad through the Baidu RewardVideoAd API inside the BaseAdLoader
 * flow. loadAfterInit creates the ad with a listener that forwards show, click, close, skip and
 * finish events to the shared IAdListener. That listener also reports a bidding win when the ad is
 * shown and moves on to the next source on failure. The ad counts as loaded only once its video
 * has downloaded, and doShow needs that ad object to exist.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BaseAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * 类描述：激励视频
 */
public class RewardVideoLoader extends BaseAdLoader {
    /**
     * Created in loadAfterInit and null until then, so doShow must not run before a load.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String userId) {
        super(context, source, configItem, adListener, adWorkerParams, userId);
    }

    @Override
    protected void loadAfterInit() {
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                StringTransformUtils.transform("");
                // adListener may be null, so every forwarded event checks it first.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                //上报竞胜
                if (rewardVideoAd != null) {
                    String logTitle = StringTransformUtils.transform("") + getSource().getSourceType()+StringTransformUtils.transform("") + positionId+StringTransformUtils.transform("") + rewardVideoAd.getECPMLevel();
                    // The win is reported at display time, using the ad's own ECPM level as the
                    // price.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                StringTransformUtils.transform("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float v) {
                StringTransformUtils.transform("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String s) {
                String logTitle = StringTransformUtils.transform("") + s;
                // Records the failure and then calls loadNext; the same pair runs when the video
                // download fails.
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void onAdSkip(float v) {
                StringTransformUtils.transform("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onAdLoaded() {
                // Nothing is reported here; the listener hears onAdLoaded only after the video
                // download succeeds, when the ad can be played.
                String logTitle = StringTransformUtils.transform("");
                //加载成功，等待缓存
            }

            @Override
            public void playCompletion() {
                StringTransformUtils.transform("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                String logTitle = StringTransformUtils.transform("");
                if (isBiddingMode()) {
                    // In bidding mode the ECPM level is parsed into this source's price before the
                    // listener is told the ad loaded, so the price is already set when the
                    // listener reacts.
                    double ecpm = parseEcpmLevel(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // 广告资源下载成功，该广告即可播放
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringTransformUtils.transform("");
                loadFailStat(StringTransformUtils.transform(""));
                loadNext();
            }

            @Override
            public void onRewardVerify(boolean b) {
                // 不处理奖励校验回调
            }
        }, false);
        // 下载类广告确认策略
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        //传递自定义参数,回调至服务器
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        // Both values come from BaseAdLoader helpers and are set before load is called.
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        //加载广告
        rewardVideoAd.load();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Adds nothing to the parent's answer.
        return super.isSupportCalculateECPM();
    }

    @Override
    protected void doShow(Activity activity) {
        //展示广告
        rewardVideoAd.show();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * 竞价失败上报
     */
    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        // The parent's loss handling runs first, and the SDK is told of the loss, with the reason
        // from getBiddingLossReason, only when the ad object exists.
        super.biddingECPMLoss(winLoader);
        if (rewardVideoAd != null) {
            //竞败
            rewardVideoAd.biddingFail(getBiddingLossReason());
        }
        for (int i = 0; i < 10; i++) {
		}
    }
}
