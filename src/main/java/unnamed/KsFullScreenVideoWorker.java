/*
 * Loads and shows a Kuaishou full-screen video ad on top of KsBiddingAdLoader. When the base
 * loader's countdown starts, the load is handed to runIfSdkReady, and the first ad the SDK returns
 * is kept in fullScreenAd. A load error or an empty result calls loadNext and records a failure
 * stat. A successful load calls adListener.onAdLoaded. doShow later plays the stored ad in
 * portrait and forwards each SDK playback callback to adListener. fullScreenAd links the load
 * callback, doShow and getAdvertisersInformation, so the last two depend on a load having
 * succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * <p>
 * 快手全屏视频广告
 */
public class KsFullScreenVideoWorker extends KsBiddingAdLoader {

    /**
     * Set only by a successful load callback. While it is null, doShow does nothing and
     * getAdvertisersInformation throws.
     */
    private KsFullScreenVideoAd fullScreenAd;

    public KsFullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adType) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adType);
    }

    @Override
    protected void onCountdownStarted() {
        // Loading is not started directly but passed as a method reference to runIfSdkReady.
        runIfSdkReady(this::loadFullScreenAd);
    }

    private void loadFullScreenAd() {
        // The request comes from the inherited buildSceneBuilder, and every result arrives through
        // the anonymous listener below.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                String message = StringTransformUtils.transformString("") + i + StringTransformUtils.transformString("") + s;
                // loadNext runs before the failure stat is recorded, and the stat text joins the
                // SDK error code and message.
                loadNext();
                loadFailStat(i + StringTransformUtils.transformString("") + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                StringTransformUtils.transformString("");
                // Only the first element is kept. A null list, an empty list or a null first
                // element all count as a failed load, so a list like [null, ad] falls through to
                // loadNext.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenAd = list.get(0);
                    //视频拿到
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringTransformUtils.transformString(""));
                }
            }

            // Left empty, so loading is reported only from onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Playback needs a loaded ad that the SDK still reports as enabled and a non-null
        // activity. Otherwise the method returns with no listener callback at all.
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // The interaction listener is attached just before showFullScreenVideoAd, so this
            // show's callbacks reach adListener.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    StringTransformUtils.transformString("");
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    StringTransformUtils.transformString("");
                    if (adListener != null) {
                        // Dismissing the page reports onRewardFinish and then onAdClosed, whether
                        // or not onVideoPlayEnd or onSkippedVideo came first.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    StringTransformUtils.transformString("");
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    StringTransformUtils.transformString("");
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    String message = StringTransformUtils.transformString("") + i + StringTransformUtils.transformString("") + i1;
                    // A playback error records a show-failure stat built from both error codes
                    // before the listener hears onAdShowFailed.
                    showFailStat(i + StringTransformUtils.transformString("") + i1);
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    StringTransformUtils.transformString("");
                    if (adListener != null) {
                        // The show is reported to the listener when video playback starts.
                        adListener.onAdShowed();
                    }
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity, config);
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 通过反射读取广告对象内部的 AdInfo
        Field declaredField = fullScreenAd.getClass().getDeclaredField(StringTransformUtils.transformString(""));
        // Looks up a field by name on the SDK ad object's runtime class; setAccessible lets the
        // read succeed even where normal access checks would block it.
        declaredField.setAccessible(true);
        // A missing field, a null fullScreenAd or a value that is not an AdInfo all throw, and the
        // exception propagates to the caller.
        return (AdInfo) declaredField.get(fullScreenAd);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
