/*
 * Adapts a Baidu full-screen video ad to the framework's loader. loadAfterInit builds the SDK ad
 * with a listener and starts loading. The listener turns SDK events into loadFailStat plus
 * loadNext on failure, or into adListener callbacks otherwise, and doShow plays the ad. The ad
 * object built in loadAfterInit is shared by doShow, the bidding-loss report and the listener, so
 * doShow relies on loadAfterInit having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BaseAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * 百度全屏视频
 *
 */
public class BaiduFullScreenVideoAdapter extends BaseAdLoader {

    /**
     * Stays null until loadAfterInit runs; it is then read by the listener, doShow and
     * biddingECPMLoss.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public BaiduFullScreenVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                       IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        // 竞价失败上报
        super.biddingECPMLoss(winner);
        // A loss can be reported for a loader whose load never started, so the SDK call is skipped
        // when no ad object exists.
        if (fullScreenVideoAd != null) {
            //竞价失败上报
            String reason = getBiddingLossReason();
            fullScreenVideoAd.biddingFail(reason);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // There is no null check, so calling show before loadAfterInit throws a
        // NullPointerException.
        fullScreenVideoAd.show();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void loadAfterInit() {
        // The anonymous listener reads fullScreenVideoAd, positionId and adListener from this
        // loader when each event fires, not when it is built.
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdLoaded() {
                // 物料加载完成
                StringTransformUtils.transformString("");
            }

            @Override
            public void onVideoDownloadFailed() {
                //物料缓存失败
                String msg = StringTransformUtils.transformString("");
                // A caching failure counts as a load failure: it is recorded, then loadNext lets
                // the framework move on from this source.
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                //物料缓存成功，可以调用show()
                StringTransformUtils.transformString("");
                // Success is reported only here, once the video is cached, not in onAdLoaded, so
                // adListener.onAdLoaded is not signalled until show can play.
                if (isBiddingMode()) {
                    // The SDK gives the eCPM level as a string; parseEcpmLevel turns it into a
                    // double, which is stored as this source's bid price.
                    double ecpm = parseEcpmLevel(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdShow() {
                //当广告展示的时候调用
                StringTransformUtils.transformString("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // On display the ad reports a bidding win to the SDK, using its own eCPM level as
                // the price.
                if (fullScreenVideoAd != null) {
                    String msg = StringTransformUtils.transformString("") + getSource().getSourceType()
                            + StringTransformUtils.transformString("") + positionId
                            + StringTransformUtils.transformString("") + fullScreenVideoAd.getECPMLevel();
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                //当广告点击的时候调用
                StringTransformUtils.transformString("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            // The playback progress v is ignored; close and skip map to separate adListener
            // callbacks.
            @Override
            public void onAdClose(float v) {
                //用户关闭广告的时候调用，v表示广告结束时视频播放进度
                StringTransformUtils.transformString("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdSkip(float v) {
                //在可关闭时用户选择跳过广告时调用，v表示广告结束时视频播放进度
                StringTransformUtils.transformString("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onAdFailed(String s) {
                //广告请求失败，s为失败原因
                String msg = StringTransformUtils.transformString("") + s;
                // The raw SDK reason s, not the longer msg, is what loadFailStat receives.
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void playCompletion() {
                //广告播放完成时调用
                StringTransformUtils.transformString("");
                // Completion of playback is forwarded as onVideoFinish, separately from the close
                // event.
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        }, false);
        // Loading starts only after the field is assigned, so listener callbacks that read
        // fullScreenVideoAd see a non-null object.
        fullScreenVideoAd.load();
    }
}
