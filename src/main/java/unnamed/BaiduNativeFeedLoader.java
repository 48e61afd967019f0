/*
 * Loads one Baidu native feed ad for an ad position and hands it to the surrounding ad framework
 * for display. The constructor binds a Baidu manager to the position, and loadAfterInit requests a
 * feed. The first response is kept in nativeResponse; in bidding mode its ECPM level becomes this
 * source's price, and it is wrapped into nativeAdData before the listener hears onAdLoaded. Errors
 * and empty results record a failure and pass control to loadNext. doShow reports a bidding win to
 * Baidu when the ad is shown, and biddingECPMLoss reports a loss; both do nothing unless a load
 * succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BaseAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

public class BaiduNativeFeedLoader extends BaseAdLoader {

    /**
     * Created once per loader and bound to positionId, so every request from this loader targets
     * the same position.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list; both bidding callbacks check it
     * before calling Baidu.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adPositionId) {
        super(context, adSource, positionItem, adListener, adWorkerParams, adPositionId);
        // positionId is the inherited field that the super call has just filled, so this line must
        // stay after it.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
        super.biddingECPMLoss(winnerAdLoader);
        if (nativeResponse != null) {
            String errorMsg = getBiddingLossReason();
            String logMsg = StringTransformUtils.transformString("") + getSource().getSourceType() + StringTransformUtils.transformString("") + positionId + StringTransformUtils.transformString("") + errorMsg;
            nativeResponse.biddingFail(errorMsg);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    protected void doShow(Activity activity) {
        // The proxy is attached before renderNativeInteraction so the show callback is in place
        // when rendering starts; with no ad data the render call still runs.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Reports the win only in bidding mode, using the same ECPM level that loading
                    // recorded as the price, so the reported and recorded values match.
                    if (BaiduNativeFeedLoader.this.isBiddingMode() && nativeResponse != null) {
                        String logMsg = StringTransformUtils.transformString("") + BaiduNativeFeedLoader.this.getSource().getSourceType() + StringTransformUtils.transformString("") + BaiduNativeFeedLoader.this.positionId + StringTransformUtils.transformString("") + nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }
        renderNativeInteraction(activity);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    protected void loadAfterInit() {
        // Sends default request parameters; no extra options are set on the builder.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringTransformUtils.transformString("");
                // A null or empty list takes the failure path, just like onNativeFail.
                if (list != null && list.size() != 0) {

                    // Only the first response is used; any further entries in the list are
                    // ignored.
                    nativeResponse = list.get(0);
                    if (isBiddingMode()) {
                        // parseEcpmLevel, from the superclass, turns Baidu's string level into a
                        // numeric price for bidding.
                        double perPrice = parseEcpmLevel(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(perPrice);
                    }

                    /* 赋值 nativeAdData */
                    nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                    // Fires only after nativeAdData is assigned, so a listener that shows the ad
                    // at once finds the data ready.
                    if (adListener != null) adListener.onAdLoaded();//广告加载成功

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    loadFailStat(StringTransformUtils.transformString(""));
                    loadNext();
                    for (int i = 0; i < 10; i++) {}
                }
            }

            @Override
            public void onNativeFail(int errCode, String message) {
                // The error code comes first in the failure message, followed by Baidu's own
                // message text.
                String msg = errCode + StringTransformUtils.transformString("") + message;
                String logMsg = StringTransformUtils.transformString("") + msg;
                loadFailStat(msg);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int errCode, String message) {
                String msg = errCode + StringTransformUtils.transformString("") + message;
                String logMsg = StringTransformUtils.transformString("") + msg;
                loadFailStat(msg);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringTransformUtils.transformString("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringTransformUtils.transformString("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onLpClosed() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        boolean superCEPM = super.isSupportCalculateECPM();
        for (int i = 0; i < 10; i++) {}
        return superCEPM;
    }
}
