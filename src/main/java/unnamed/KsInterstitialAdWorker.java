/*
 * Loads and shows an interstitial ad through the KsAdSDK load manager. When the base class starts
 * its countdown, a request is sent once the SDK is ready. On an error or an empty result, the
 * worker moves to loadNext and records a failure stat. On success it keeps the first ad and
 * forwards the ad's interaction callbacks to adListener. doShow later plays the kept ad, and
 * getAdvertisersInformation reads the ad's AdTemplate by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * <p>快手插屏全屏广告</p>
 */
public class KsInterstitialAdWorker extends KsBiddingAdLoader {

    /**
     * Set only by a successful load and null until then, so doShow does nothing before an ad
     * arrives.
     */
    private KsInterstitialAd ksInterstitialAd;
    /**
     * Created together with the ad on load, and attached again in doShow just before showing.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem params,
                                  IAdListener adListener, AdWorkerParams adWorkerParams,
                                  String positionId) {
        super(context, adSource, params, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void onCountdownStarted() {
        // loadAd does not check SDK state itself, so the request waits until runIfSdkReady lets it
        // run.
        runIfSdkReady(this::loadAd);
    }

    private void loadAd() {
        KsAdSDK.getLoadManager().loadInterstitialAd(buildSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Moves on to the next source first, then records the failure as the code and msg
                // joined by the text from transformString.
                loadNext();
                loadFailStat(code + StringTransformUtils.transformString("") + msg);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ksInterstitialAds) {
                // A null or empty list is handled like an error: the next source is tried and a
                // failure stat is recorded.
                if (ksInterstitialAds == null || ksInterstitialAds.size() == 0) {
                    loadNext();
                    loadFailStat(StringTransformUtils.transformString(""));
                    return;
                }
                // Only the first ad is kept, and any others in the list are dropped.
                ksInterstitialAd = ksInterstitialAds.get(0);

                // Click, show, close and skip are passed to adListener, each guarded against a
                // null listener; page dismiss and the video play events are ignored.
                interactionListener = new KsInterstitialAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                    }

                    @Override
                    public void onSkippedAd() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                    }

                    @Override
                    public void onVideoPlayStart() {
                    }

                };
                ksInterstitialAd.setAdInteractionListener(interactionListener);
                // onAdLoaded is sent only after the interaction listener is attached, so later ad
                // events reach adListener.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Returns without doing anything when no ad has loaded or no activity is given.
        if (ksInterstitialAd != null && activity != null) {
            //设置视频声音
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
            ksInterstitialAd.setAdInteractionListener(interactionListener);

            // A mutedConfig of 0 keeps the SDK's default sound, 1 turns sound off, and any other
            // nonzero value turns it on; for example, 2 gives setVideoSoundEnable(true).
            if (mutedConfig != 0) { // 0 使用默认值
                videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
            }

            ksInterstitialAd.showInterstitialAd(activity, videoPlayConfig);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Class<?> aClass = ksInterstitialAd.getClass();
        Field field = aClass.getDeclaredField(StringTransformUtils.transformString(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(ksInterstitialAd);
        AdInfo adInfo = null;
        if (adTemplate != null) {
            if (adTemplate.adInfoList.size() > 0) {
                adInfo = adTemplate.adInfoList.get(0);
            }
        }
        return adInfo;
    }
}
