/*
 * Loads one Baidu feed ad for a position through the ad core's loader flow and reports bidding
 * results back to Baidu. The constructor builds the native manager. loadAfterInit requests ads and
 * wraps the first response in one of two native-ad types. doShow renders that ad and reports a bid
 * win once it is displayed, and biddingECPMLoss reports a loss. The nativeResponse field links the
 * load result to both bidding reports, so neither report is sent before a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BaseAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

/**
 * 百度 信息流广告
 */
public class BaiduFeedAd3 extends BaseAdLoader {

    /**
     * Created once per loader instance and bound to the inherited position id, so every load
     * request goes to the same placement.
     */
    private BaiduNativeManager baiduManager;
    /**
     * First ad from the latest successful load. It stays null until then and is read by the show
     * and bidding-loss paths.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd3(Context context,
                        AdSource config,
                        PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener,
                        AdWorkerParams params,
                        String adSourceName) {
        super(context, config, positionConfigItem, adListener, params, adSourceName);
        baiduManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // A width of 0 means no width hint is sent. getWidth also returns 0 for a container that
        // has not been laid out yet, so a measured 1080-pixel container sends 1080 while an
        // unmeasured one sends nothing.
        int width = 0;
        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                width = bannerContainer.getWidth();
            }
        }
        if (width > 0) {
            builder.setWidth(width);
        }
        baiduManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringTransformUtils.transformString("");
                // A null or empty list counts as a failed load. The failure is recorded and
                // loadNext moves on to the next source, and onAdLoaded is not called.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringTransformUtils.transformString(""));
                    loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first response is used; any others in the list are dropped.
                nativeResponse = list.get(0);
                // In bidding mode, the ECPM level string from Baidu is parsed into a numeric price
                // so this source can be compared with the others.
                if (isBiddingMode()) {
                    double price = parseEcpmLevel(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // Style type 37 is handled as video: it gets the BaiduNativeAd wrapper and its
                // material is preloaded through the XAdNativeResponse cast. Every other style type
                // uses BaiduNativeAd2.
                if (nativeResponse.getStyleType() == 37) {
                    StringTransformUtils.transformString("");//视频
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    StringTransformUtils.transformString("");//图片
                    nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                }
                // onAdLoaded fires only after nativeAdData is set, so a listener can show the ad
                // straight away.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // The error code and message are joined into one failure message for the stat, and
                // then the next source is tried. onNoAd below handles a no-fill the same way.
                String msg = i + StringTransformUtils.transformString("") + s;
                String failMsg = StringTransformUtils.transformString("") + msg;
                loadFailStat(msg);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onLpClosed() {
                StringTransformUtils.transformString("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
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
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                String msg = i + StringTransformUtils.transformString("") + s;
                String failMsg = StringTransformUtils.transformString("") + msg;
                loadFailStat(msg);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The listener is replaced with a proxy built on adListener that overrides onAdShowed,
            // so the bid win is reported at display time rather than at load time.
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (BaiduFeedAd3.this.isBiddingMode()) {
                        if (nativeResponse != null) {
                            String biddingInfo = StringTransformUtils.transformString("")
                                    + BaiduFeedAd3.this.getSource().getSourceType()
                                    + StringTransformUtils.transformString("")
                                    + positionId
                                    + StringTransformUtils.transformString("")
                                    + nativeResponse.getECPMLevel();
                            // Baidu is sent the win at the same ECPM level it reported for this
                            // response.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }

        // renderNativeView is called whether or not the listener was wrapped above.
        renderNativeView();
        for (int k = 0; k < 10; k++) {}
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the base loader's answer unchanged.
        boolean bidding = super.isSupportCalculateECPM();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bidding;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        // The base loss handling runs first. Baidu is then told of the loss, with the reason from
        // getBiddingLossReason, but only if a response was loaded.
        super.biddingECPMLoss(winner);
        if (nativeResponse != null) {
            String lossLevel = getBiddingLossReason();
            String lossInfo = StringTransformUtils.transformString("") + getSource().getSourceType()
                    + StringTransformUtils.transformString("") + positionId
                    + StringTransformUtils.transformString("") + lossLevel;

            nativeResponse.biddingFail(lossLevel);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
