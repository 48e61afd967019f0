/*
 * Loads one Baidu feed ad through the native ad manager and hands it to the base loader's show and
 * bidding flow. loadAfterInit asks for an ad sized to the app screen width; the listener stores
 * the first returned response and wraps it as the inherited native ad data, or reports the failure
 * and passes control to the next loader. doShow later renders that wrapped ad. nativeResponse is
 * the state these steps share: it is set on load, then used when the ad is shown and when a bid is
 * lost, so it stays null until a load succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BaseAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

public class BaiduFeedAdLoader extends BaseAdLoader {

    /**
     * Built once per loader for the inherited positionId, so every request from this loader goes
     * to the same ad slot.
     */
    private final BaiduNativeManager baiduManager;
    /**
     * Holds the first ad from the latest successful load; stays null after failures, and the
     * callbacks below check for that.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
        // The manager needs positionId, so it is created only after the super constructor has set
        // that field.
        baiduManager = new BaiduNativeManager(context, positionId, true);
    }

    /**
     * Always reports this loader's ad as video, whatever the response holds.
     */
    @Override
    protected boolean isVideo() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // Height is derived from width, e.g. width 1080 gives 1080 / 1.7777778 ≈ 607.5, cast down
        // to 607.
        int width = ScreenUtils.getAppScreenWidth();
        int height = (int) (width / 1.7777778f);
        RequestParameters requestParameters = new RequestParameters.Builder().
                setWidth(width).
                setHeight(height).
                build();
        baiduManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringTransformUtils.transformString("");
                // A null or empty list counts as a failed load: it is recorded, and loadNext hands
                // the position to the next loader.
                if (list == null || list.size() == 0) {
                    String msg = StringTransformUtils.transformString("");
                    loadFailStat(msg);
                    loadNext();
                    for (int i = 0; i < 10; i++) {}
                } else {
                    // Only the first response is kept; any further ads in the list are ignored.
                    nativeResponse = list.get(0);
                    // In bidding mode the SDK's eCPM level is parsed and set as this source's
                    // price, so it can compete before the ad is shown.
                    if (isBiddingMode()) {
                        double ecpm = parseEcpmLevel(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // Wrapped with the current adListener; doShow may later replace that listener
                    // with a proxy.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    
                    // The listener may be absent, so load success is signalled only when one
                    // exists.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onLpClosed() {
                StringTransformUtils.transformString("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringTransformUtils.transformString("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringTransformUtils.transformString("");
                for (int i = 0; i < 10; i++) {}
            }

            // No fill is handled like a load error: the code and message are joined into the
            // reason, recorded, and the next loader is tried.
            @Override
            public void onNoAd(int i, String s) {
                String msg = i + StringTransformUtils.transformString("") + s;
                String logMsg = StringTransformUtils.transformString("") + msg;
                loadFailStat(msg);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Same failure path as onNoAd, so both SDK error callbacks give the same stats and
            // fallback.
            @Override
            public void onNativeFail(int i, String s) {
                String msg = i + StringTransformUtils.transformString("") + s;
                String logMsg = StringTransformUtils.transformString("") + msg;
                loadFailStat(msg);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a banner container there is nowhere to render, so this is recorded as a load
        // failure and the next loader is tried instead of showing.
        if (params == null || params.getBannerContainer() == null) {
            String msg = StringTransformUtils.transformString("");
            loadFailStat(msg);
            loadNext();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (nativeAdData != null) {
            // The proxy forwards every event to adListener and adds a step on show: a won bid is
            // reported to the SDK only when the ad is actually displayed.
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // nativeResponse is null if no load succeeded, so the bidding report is
                    // skipped in that case.
                    if (isBiddingMode() && nativeResponse != null) {
                        String logMsg = StringTransformUtils.transformString("") + getSource().getSourceType() + StringTransformUtils.transformString("") + positionId + StringTransformUtils.transformString("") + nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }
        // Runs whether or not nativeAdData was set; the base class does the rendering.
        renderNativeView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return supportCalculateECPM;
    }

    /**
     * Runs the base loss handling first, then sends the loss reason to the SDK for the response it
     * loaded; with nothing loaded there is nothing to report.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        
        if (nativeResponse != null) {
            String failedCode = getBiddingLossReason();
            String logMsg = StringTransformUtils.transformString("") + getSource().getSourceType() + StringTransformUtils.transformString("") + positionId + StringTransformUtils.transformString("") + failedCode;
            nativeResponse.biddingFail(failedCode);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
