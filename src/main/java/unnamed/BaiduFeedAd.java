/*
 * Loads one native feed ad through the ad SDK's native manager, wraps it for display and joins the
 * header-bidding flow of BaseAdLoader. The constructor builds the manager; loadAfterInit requests
 * ads and either fills nativeResponse and nativeAdData and signals onAdLoaded, or records a
 * failure and passes control on with loadNext. doShow then renders the wrapped ad. In bidding mode
 * the ad's ECPM level becomes this source's price, a win is reported to the SDK when the ad is
 * shown, and a loss is reported through biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BaseAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

public class BaiduFeedAd extends BaseAdLoader {

    /**
     * Created once in the constructor, so every call to loadAfterInit reuses the same manager for
     * the same positionId.
     */
    private BaiduNativeManager baiduNativeManager;

    /**
     * Holds the first response from the latest successful load and stays null until then; the
     * bidding win and loss reports both read it.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem,
                       IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, adPositionItem, adListener, adWorkerParams, positionId);
        // Uses this.positionId, which the super constructor has already set.
        baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }


    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        super.biddingECPMLoss(loader);
        // A loss can only be reported to the SDK when an ad was actually loaded.
        if(nativeResponse != null){
            String lossReason = getBiddingLossReason();
            String str = StringTransformUtils.transformString("") + getSource().getSourceType() +
                    StringTransformUtils.transformString("") + positionId + StringTransformUtils.transformString("") +
                    lossReason;

            nativeResponse.biddingFail(lossReason);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // If nothing was loaded, no listener is wrapped, but renderNativeView still runs below.
        NativeAd nativeAdData = this.nativeAdData;
        if (nativeAdData != null) {
            // The proxy forwards events to adListener and adds the bidding win report at the
            // moment the ad is shown.
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // A win is reported only in bidding mode, using the response's own ECPM level
                    // as the winning price.
                    if (isBiddingMode()) {
                        if (nativeResponse != null) {
                            String adPrice = nativeResponse.getECPMLevel();
                            String logMessage = StringTransformUtils.transformString("") + getSource().getSourceType() +
                                    StringTransformUtils.transformString("") + positionId + StringTransformUtils.transformString("") + adPrice;

                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }

                }
            });
        }

        adStyle = 2;
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected void loadAfterInit() {
        // Default request parameters are used. Each callback path ends either in onAdLoaded or in
        // loadFailStat followed by loadNext.
        baiduNativeManager.loadFeedAd(new RequestParameters.Builder().build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int i, String s) {
                String errMsg = i + StringTransformUtils.transformString("") + s;
                String logMessage = StringTransformUtils.transformString("") + errMsg;
                // After the failure is recorded, loadNext hands the request on to the next source.
                loadFailStat(errMsg);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                String methodName = StringTransformUtils.transformString("");
                // A null or empty list counts as a failure, handled the same way as onNoAd.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringTransformUtils.transformString(""));
                    loadNext();
                    return;
                }
                // Only the first response is kept, and any others in the list are ignored.
                nativeResponse = list.get(0);

                if (isBiddingMode()) {
                    // The price comes from parsing the ECPM level string, so bidding can compare
                    // this source with others.
                    double price = parseEcpmLevel(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                //如果是视频广告
                if (nativeResponse.getStyleType() == 37) {
                    String methodNameTwo = StringTransformUtils.transformString("");
                    // Style type 37 is wrapped in BaiduNativeAd. The cast assumes this SDK returns
                    // XAdNativeResponse objects for that style.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();//视频广告需要预加载
                } else {
                    String str = StringTransformUtils.transformString("");
                    // Every other style is wrapped in BaiduNativeAd2.
                    nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                }
                // onAdLoaded fires only after nativeAdData is assigned, so a listener that calls
                // show right away finds the ad ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onNoAd(int i, String s) {
                String errMsg = i + StringTransformUtils.transformString("") + s;
                String logMessage = StringTransformUtils.transformString("") + errMsg;
                // A no-fill result takes the same failure path as onNativeFail.
                loadFailStat(errMsg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                String methodName = StringTransformUtils.transformString("");
            }

            @Override
            public void onVideoDownloadFailed() {
                String methodName = StringTransformUtils.transformString("");
            }

            @Override
            public void onLpClosed() {
                String methodName = StringTransformUtils.transformString("");
            }
        });

    }
}
