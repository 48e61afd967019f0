/*
 * Loads one reward video ad through the ad SDK, shows it, and turns the SDK's callbacks into
 * IAdListener events. Loading starts in onCountdownStarted, which hands loadRewardVideoAd2 to
 * runIfSdkReady. A non-empty result stores the first ad in rewardVideoAd and reports onAdLoaded.
 * An error or an empty result calls loadNext and records a failure stat. doShow and
 * getAdvertisersInformation both use the stored ad, so they depend on a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsRewardVideoAdWorker extends KsBiddingAdLoader {

    /**
     * Set only when a load succeeds and null until then; getAdvertisersInformation dereferences
     * it, so it must only run after a successful load.
     */
    private KsRewardVideoAd rewardVideoAd;

    public KsRewardVideoAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String configAppId) {
        super(context, source, positionConfigItem, listener, params, configAppId);
    }

    private void loadRewardVideoAd2() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                // Moves on to the next loader, then records the SDK error code and message joined
                // with a decrypted string.
                loadNext();
                loadFailStat(code + StringTransformUtils.decrypt("") + msg);
                //加载失败
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                // Only the first ad is kept; a null list, an empty list or a null first element
                // all take the failure branch.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    rewardVideoAd = adList.get(0);
                    //加载成功
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringTransformUtils.decrypt(""));
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
            }
        });
    }

    @Override
    protected void onCountdownStarted() {
        // The load is not started directly but passed to runIfSdkReady from the base loader.
        runIfSdkReady(this::loadRewardVideoAd2);
    }


    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // All three conditions must hold; otherwise nothing is shown and no listener event is
        // fired.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    // Fires onRewardFinish and then onAdClosed on every dismissal, whether or not
                    // reward verification happened.
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Records both SDK error codes as a show-failure stat, then reports
                    // onAdShowFailed.
                    showFailStat(i + StringTransformUtils.decrypt("") + i1);
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    // The ad counts as shown when the video starts playing, not when the page
                    // opens.
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }

                // Extra and step reward callbacks are ignored; only onRewardVerify leads to
                // onStimulateSuccess.
                @Override
                public void onExtraRewardVerify(int i) {
                }

                @Override
                public void onRewardVerify() {
                    if (adListener != null) {
                        adListener.onStimulateSuccess();
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {

                }
            });
            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            // showLandscape(false) asks the SDK to play in portrait.
            KsVideoPlayConfig playConfig = builder.showLandscape(false).build();
            // mutedConfig 0 keeps the SDK's default sound; 1 turns sound off; any other value
            // turns it on, e.g. 2 gives setVideoSoundEnable(true).
            if (mutedConfig != 0) {
                playConfig.setVideoSoundEnable(!(mutedConfig == 1));
            }
            rewardVideoAd.showRewardVideoAd(activity, playConfig);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // reads the ad info held privately by the SDK's reward video ad
        Field declaredField = rewardVideoAd.getClass().getDeclaredField(StringTransformUtils.decrypt(""));
        // The field is private to the SDK class, so access must be forced. A missing field, a
        // failed read or a value that is not an AdInfo throws out through the Throwable clause.
        declaredField.setAccessible(true);
        return (AdInfo) declaredField.get(rewardVideoAd);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
