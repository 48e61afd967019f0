/*
 * Loads one Kwad SDK draw-style video ad and, when shown, places its view into the banner
 * container from the worker params. Loading starts from onCountdownStarted through runIfSdkReady.
 * Its callback either moves on with loadNext and records a failure stat, or stores the first ad
 * along with an interaction listener that forwards clicks and impressions to adListener, then
 * reports onAdLoaded. doShow depends on that stored ad and does nothing until a load has
 * succeeded. getAdvertisersInformation reflectively reads the first AdInfo out of the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手自渲染广告
 */
public class KsDrawAdWrapper extends KsBiddingAdLoader {

    /**
     * Set only by a successful load and null until then, which doShow checks.
     */
    private KsDrawAd drawAd;

    /**
     * Kept so doShow can attach it again before adding the view.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public KsDrawAdWrapper(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams adWorkerParams, String uuid) {
        super(context, config, positionConfigItem, adListener, adWorkerParams, uuid);
    }

    @Override
    protected void onCountdownStarted() {
        // The load is handed to runIfSdkReady rather than started directly.
        runIfSdkReady(this::loadDrawAd2);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Requires a loaded drawAd; otherwise getClass throws. getDeclaredField searches only the
        // runtime class itself, and a missing field surfaces through the throws clause.
        Class<?> adClass = drawAd.getClass();
        Field ad = adClass.getDeclaredField(StringTransformUtils.transformString(""));
        ad.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) ad.get(drawAd);
        AdInfo adInfo = null;
        // Returns null for a null template or an empty list; only the first AdInfo is used.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }

    private void loadDrawAd2() {
        KsAdSDK.getLoadManager().loadDrawAd(buildSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                String err = StringTransformUtils.transformString("") + code +
                        StringTransformUtils.transformString("") + msg;
                // On error, moves on to the next source first, then records the code and message
                // as a load failure.
                KsDrawAdWrapper.this.loadNext();
                loadFailStat(code + StringTransformUtils.transformString("") + msg);
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                StringTransformUtils.transformString("");
                // A null list, an empty list and a null first entry are all treated as a failed
                // load.
                if (list == null || list.size() < 1 || list.get(0) == null) {
                    KsDrawAdWrapper.this.loadNext();
                    loadFailStat(StringTransformUtils.transformString(""));
                    return;
                }
                // Only the first ad is kept and the rest of the list is ignored.
                drawAd = list.get(0);
                // Of these callbacks, only onAdClicked and onAdShow reach adListener; the video
                // playback callbacks do nothing further.
                interactionListener = new KsDrawAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        StringTransformUtils.transformString("");
                        if (adListener != null) adListener.onAdClicked();
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        StringTransformUtils.transformString("");
                    }

                    @Override
                    public void onVideoPlayError() {
                        StringTransformUtils.transformString("");
                    }

                    @Override
                    public void onVideoPlayPause() {
                        StringTransformUtils.transformString("");
                    }

                    @Override
                    public void onVideoPlayResume() {
                        StringTransformUtils.transformString("");
                    }

                    @Override
                    public void onVideoPlayStart() {
                        StringTransformUtils.transformString("");
                    }

                    @Override
                    public void onAdShow() {
                        StringTransformUtils.transformString("");
                        if (adListener != null) adListener.onAdShowed();
                    }
                };
                drawAd.setAdInteractionListener(interactionListener);
                // Loaded is reported only after the listener is attached, so clicks and shows from
                // then on are forwarded.
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * Needs a loaded ad, an activity, params and a banner container. If any is missing, nothing is
     * shown and no error is raised.
     */
    @Override
    protected void doShow(Activity activity) {
        if (drawAd != null && activity != null) {
            View drawView = drawAd.getDrawView(activity);
            ViewParent parent = drawView.getParent();
            // Adds the view only while it has no parent, so a repeated doShow does not attach the
            // same view twice.
            if (parent == null && params != null && params.getBannerContainer() != null) {
                drawAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(drawAd.getDrawView(activity));
            }
        }

    }
}
