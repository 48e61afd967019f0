/*
 * Loads a single Baidu native feed ad for this placement through the shared loader base and
 * reports the bidding outcome back to Baidu. loadAfterInit requests the ad through the manager
 * built in the constructor. On failure, or when no ad comes back, the callback records the failure
 * and calls loadNext. On success it keeps the first response, stores its price in bidding mode,
 * wraps it as nativeAdData and signals onAdLoaded. nativeResponse is the state shared by these
 * paths: doShow reports a bidding win when the ad is displayed, and biddingECPMLoss reports a
 * loss, and both act only once a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

/**
 * 描述：百度feed广告原生广告
 */
public class BaiduNativeFeedAd extends BaseAdLoader {
    /** 返回的广告数据 */
    private NativeResponse nativeResponse;
    /** 请求广告的类 */
    private final BaiduNativeManager nativeManager;

    public BaiduNativeFeedAd(Context context, AdSource csjAdSize,
                             PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String adSource) {
        super(context, csjAdSize, positionConfigItem, adListener, adWorkerParams, adSource);
        // The manager reads positionId from the base loader, so it is created after the super call
        // has run.
        nativeManager = new BaiduNativeManager(context, positionId);

    }


    @Override
    protected void biddingECPMLoss(AdLoader adOriginNativeLoad) {
        // The base class handles the loss first; Baidu is told afterwards.
        super.biddingECPMLoss(adOriginNativeLoad);
        // Stays null until onNativeLoad has kept a response, so a loss before any successful load
        // reports nothing to Baidu.
        if (nativeResponse != null) {
            // 竞价失败时把原因通知百度
            String weiFailedReason = getBiddingLossReason();
            String msg = StringTransformUtils.decode("") +
                    getSource().getSourceType() +
                    StringTransformUtils.decode("") +
                    positionId +
                    StringTransformUtils.decode("") +
                    weiFailedReason;
            // Only the loss reason from getBiddingLossReason is passed to Baidu; the assembled msg
            // is not sent.
            nativeResponse.biddingFail(weiFailedReason);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void doShow(Activity activity) {
        // nativeAdData is set only in onNativeLoad; without it no listener is wrapped, but
        // rendering still runs.
        if (nativeAdData != null) {
            // The proxy forwards every callback to the original adListener and adds one extra step
            // on display.
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // 竞价模式下展示后上报竞价成功
                    if (isBiddingMode()){
                        if (nativeResponse != null) {
                            String msg = StringTransformUtils.decode("") +
                                    getSource().getSourceType() +
                                    StringTransformUtils.decode("") +
                                    positionId +
                                    StringTransformUtils.decode("") +
                                    nativeResponse.getECPMLevel();
                            // The win is reported with the response's own ECPM level, the same
                            // value that set the source price at load time.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }
        // Set before renderNativeView so the rendering step sees this style value.
        adStyle = 2;
        renderNativeView();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Never reassigned, so this loader always reports FEED.
        AdSourceType type = AdSourceType.FEED;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return type;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the base class answer unchanged.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        // Default request parameters, with no extra options added.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int i, String s) {
                String msg = String.valueOf(i) +
                        StringTransformUtils.decode("") +
                        s;
                String trackMsg = StringTransformUtils.decode("") +
                        msg;
                // The error code and message are combined into msg for the failure record, and
                // loadNext then continues the base loader's flow.
                loadFailStat(msg);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                String msg = String.valueOf(i) +
                        StringTransformUtils.decode("") +
                        s;
                String trackMsg = StringTransformUtils.decode("") +
                        msg;
                // A no-fill is handled exactly like a load error.
                loadFailStat(msg);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                //成功
                StringTransformUtils.decode("");
                // A null or empty list also counts as a failure, and the early return leaves
                // nativeResponse and nativeAdData untouched.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringTransformUtils.decode(""));
                    loadNext();
                    for (int i = 0; i < 10; i++) {}
                    return;
                }
                // Only the first ad is used: with three responses, the ones at index 1 and 2 are
                // ignored.
                nativeResponse = list.get(0);
                if(isBiddingMode()){
                    // The ECPM level arrives as a string and is parsed to a double before being
                    // stored as this source's price, for example for comparison against other
                    // sources.
                    double price = parseEcpmLevel(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // nativeAdData is built before onAdLoaded fires, so a listener that calls show
                // right away finds it ready.
                nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringTransformUtils.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onLpClosed() {
                StringTransformUtils.decode("");
                // Closing the ad's landing page is reported as the ad being closed.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // Video download success and failure do not change load state or notify the listener.
            @Override
            public void onVideoDownloadFailed() {
                StringTransformUtils.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }


        });
        for (int i = 0; i < 10; i++) {}
    }
}
