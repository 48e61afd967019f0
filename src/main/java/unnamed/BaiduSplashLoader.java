/*
 * Loads and shows a Baidu splash ad for one ad position, adapting the SDK's callbacks to the base
 * loader's listener and bidding hooks. loadAfterInit builds request parameters from the screen
 * size, creates the SplashAd and starts loading, after which the SDK reports through the
 * interaction listener. A cache success counts as loaded (with the eCPM recorded in bidding mode),
 * and doShow then renders the ad into the container from the worker params. A failure hands off to
 * the next loader, while destroy and a bidding loss release or notify the SDK ad. The splashAd
 * field is shared by loading, callbacks, showing, destroying and loss reporting.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BaseAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

public class BaiduSplashLoader extends BaseAdLoader {

    /**
     * Assigned in loadAfterInit and read by the callbacks, doShow, destroy and biddingECPMLoss.
     */
    private SplashAd splashAd;

    public BaiduSplashLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adLoadListener, AdWorkerParams adWorkerParam, String adContainerKey) {
        super(context, adSource, positionConfigItem, adLoadListener, adWorkerParam, adContainerKey);
    }

    @Override
    protected void loadAfterInit() {

        // The requested size is the screen's width and height in dp from the current
        // configuration, so a 411x891 dp screen asks for width 411 and height 891.
        RequestParameters requestParameters = new RequestParameters.Builder().
                setHeight(context.getResources().getConfiguration().screenHeightDp).
                setWidth(context.getResources().getConfiguration().screenWidthDp).
                addExtra(StringTransformUtils.transformString(""), StringTransformUtils.transformString("")).
                addExtra(StringTransformUtils.transformString(""), StringTransformUtils.transformString("")).
                addExtra(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""))
                .build();

        // The field is assigned before load() runs, so the callbacks that read splashAd find it
        // set.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, requestParameters, new SplashInteractionListener() {
            @Override
            public void onAdDismissed() {
                StringTransformUtils.transformString("");
                // adListener may be null, so each forwarding callback checks it first.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                String failMessage = StringTransformUtils.transformString("") + errorMessage;
                // Records the failure stat and moves on to the next source with loadNext rather
                // than reporting a failure to adListener.
                loadFailStat(errorMessage);
                loadNext();
            }

            @Override
            public void onAdPresent() {
                StringTransformUtils.transformString("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Copied to a local so the null check and the calls below use the same reference.
                SplashAd baiduAd = splashAd;

                if (baiduAd != null) {
                    String biddingMessage = StringTransformUtils.transformString("") + getSource().getSourceType() + StringTransformUtils.transformString("") + positionId + StringTransformUtils.transformString("") + baiduAd.getECPMLevel();
                    // Reports a win to the SDK at the ad's own eCPM level once it is shown.
                    baiduAd.biddingSuccess(baiduAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                StringTransformUtils.transformString("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdCacheSuccess() {
                StringTransformUtils.transformString("");
                // In bidding mode the SDK's eCPM level is parsed into a price for this source
                // before onAdLoaded fires, so the price is already set when listeners react to the
                // load.
                if (isBiddingMode()) {
                    double ecpm;
                    ecpm = parseEcpmLevel(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null ) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADLoaded() {

            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onLpClosed() {
                StringTransformUtils.transformString("");
            }
        });
        // Starts the request; results arrive only through the listener above.
        splashAd.load();
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a container there is nowhere to render the ad, so a debug toast is shown and
        // show is skipped.
        if (params.getBannerContainer() == null) {
            debugToast(StringTransformUtils.transformString(""));
            return;
        }
        splashAd.show(params.getBannerContainer());
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is destroyed if it was ever created.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        super.biddingECPMLoss(loader);
        SplashAd baiduAd = splashAd;
        if (baiduAd != null) {
            // The base loader's loss reason is passed to the SDK as the bidding failure reason.
            String lossReason = getBiddingLossReason();
            String lossMessage = StringTransformUtils.transformString("") + getSource().getSourceType() +
                    StringTransformUtils.transformString("") + positionId
                    + StringTransformUtils.transformString("")
                    + lossReason;
            baiduAd.biddingFail(lossReason);
        }
    }
}
