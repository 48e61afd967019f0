/*
 * Loads and shows one full-screen video ad from the KsAdSDK as a source inside a bidding ad
 * loader. The base class's countdown hook triggers the load. Success keeps the first returned ad,
 * prices this source by its eCPM and calls onAdLoaded, while failure tries the next source and
 * records a load-failure stat. doShow then plays that stored ad with a listener that forwards
 * playback events to adListener, so it needs a prior successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 描述：全屏视频广告
 */
public class KsFullScreenVideoAdapter extends KsBiddingAdLoader {

    /**
     * Null until a successful load stores the first returned ad; each later successful load
     * replaces it.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;


    public KsFullScreenVideoAdapter(Context ctx, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, ad, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the loaded ad by reflection, with the field name taken from
        // StringTransformUtils.decrypt; it throws when no ad has loaded or the field is missing,
        // and the caller must handle that.
        Class<? extends KsFullScreenVideoAd> fullScreenVideoAdClass = fullScreenVideoAd.getClass();
        Field adInfoField = fullScreenVideoAdClass.getDeclaredField(StringTransformUtils.decrypt(""));
        adInfoField.setAccessible(true);
        return (AdInfo) adInfoField.get(fullScreenVideoAd);
    }

    @Override
    protected void onCountdownStarted() {
        // Loading starts only from this base-class hook and goes through runIfSdkReady, so that
        // helper issues the request rather than this method.
        runIfSdkReady(this::loadFullScreenVideoAd2);
    }

    private void loadFullScreenVideoAd2() {
        //构建请求场景
        KsScene scene = buildSceneBuilder()
                .build();
        //调用 loadFullScreenVideoAd 方法请求全屏视频广告
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                //请求结果回调
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                //广告加载成功回调
                StringTransformUtils.decrypt("");
                // Only the first ad in the list is used; a null list, an empty list or a null
                // first element counts as a failure.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);
                    // A price is set only for a positive eCPM, divided by 100, so 1500 becomes
                    // 15.0; a zero or negative eCPM sets no price here.
                    if (fullScreenVideoAd.getECPM() > 0) {
                        KsFullScreenVideoAdapter.this.setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / (double) 100);
                    }

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringTransformUtils.decrypt(""));
                }
            }

            @Override
            public void onError(int code, String msg) {
                String errorMessage = StringTransformUtils.decrypt("") + code + StringTransformUtils.decrypt("") + msg;
                //广告加载失败回调
                loadNext();
                // Handled like an empty result: the next source is tried, and the error code and
                // message are recorded as the load failure.
                loadFailStat(code + StringTransformUtils.decrypt("") + msg);
            }
        });
    }


    @Override
    protected void doShow(final Activity activity) {
        // Without a loaded, still-enabled ad or an activity, nothing is shown and no listener
        // callback fires.
        if (fullScreenVideoAd == null || !fullScreenVideoAd.isAdEnable() || activity == null) {
            return;
        }
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                //视频广告 item 被点击的回调
                StringTransformUtils.decrypt("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                //广告页面关闭回调
                StringTransformUtils.decrypt("");
                if (adListener != null) {
                    // Closing the page reports the reward as finished and then the ad as closed,
                    // whether or not the video was skipped.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                String errorMessage = StringTransformUtils.decrypt("") + code + StringTransformUtils.decrypt("") + extra;
                //广告播中错误回调
                showFailStat(code + StringTransformUtils.decrypt("") + extra);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onVideoPlayStart() {
                //视频开始播放的回调
                StringTransformUtils.decrypt("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                //视频播放完毕的回调
                StringTransformUtils.decrypt("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onSkippedVideo() {
                //用户点击跳过广告的回调
                StringTransformUtils.decrypt("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        });

        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                //true为横屏，false为竖屏
                .showLandscape(false)
                .build();
        // mutedConfig 为 1 时静音
        if (mutedConfig != 0) {
            // A value of 0 keeps the SDK's default sound; 1 turns sound off, and any other nonzero
            // value, such as 2, turns it on.
            config.setVideoSoundEnable(mutedConfig == 1 ? false : true);
        }

        fullScreenVideoAd.showFullScreenVideoAd(activity, config);
    }


    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

}
