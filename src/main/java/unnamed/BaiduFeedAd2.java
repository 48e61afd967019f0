/*
 * Loads one Baidu feed ad for this loader's position and wraps it so the ad framework can show it
 * and settle bidding. loadAfterInit starts the request. Its listener keeps the first returned
 * NativeResponse, sets this source's price in bidding mode, builds nativeAdData and calls
 * onAdLoaded. On an error, no ad or an empty list, it records the failure and calls loadNext
 * instead. doShow and biddingECPMLoss then use the stored response to report a bidding win or loss
 * to the SDK, so they can only report after a successful load.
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
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

public class BaiduFeedAd2 extends BaseAdLoader {

    /**
     * Created once in the constructor, and every loadAfterInit request goes through it.
     */
    private final BaiduNativeManager nativeManager;  // 百度原生广告管理器
    /**
     * Null until onNativeLoad gets a non-empty list; the bidding success and failure reports are
     * skipped while it is null.
     */
    private NativeResponse nativeResponse;  // 百度原生广告响应

    public BaiduFeedAd2(Context context, AdSource source,
                        PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams adWorkerParams,
                        String strategyType) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, strategyType);
        // positionId is a base-loader field, read here after super(...) has run.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        // The base handling runs first, and the SDK is told of the loss only if a response was
        // loaded.
        super.biddingECPMLoss(winAdLoader);
        if (nativeResponse != null) {
            String lossReason = getBiddingLossReason();
            String debugMsg = StringTransformUtils.transformString("") + getSource().getSourceType() + StringTransformUtils.transformString("") + positionId + StringTransformUtils.transformString("") + lossReason;

            // Passes the reason from getBiddingLossReason to the Baidu response so the SDK learns
            // that this bid lost.
            nativeResponse.biddingFail(lossReason);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The proxy forwards callbacks to adListener but hooks onAdShowed, so bidding success
            // is reported when the ad is actually displayed rather than when it loads; without
            // nativeAdData no listener is attached.
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBiddingMode() && nativeResponse != null) {
                        String debugMsg = StringTransformUtils.transformString("") + getSource().getSourceType() + StringTransformUtils.transformString("") + positionId + StringTransformUtils.transformString("") + nativeResponse.getECPMLevel();

                        // Reports the response's own ECPM level as the winning price, the same
                        // string that onNativeLoad parsed into this source's price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }

        // 执行自渲染
        renderNativeView();

        // 虚假的逻辑块
        for (int i = 0; i < 10; i++) {
            // 什么都不做
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        boolean result = super.isSupportCalculateECPM();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return result;
    }

    @Override
    protected void loadAfterInit() {
        // A builder with no options set, so the request carries only what the Builder defaults to.
        RequestParameters params = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(params, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                // 不需要处理
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNativeFail(int i, String msg) {
                // The error code and message are joined into one description for loadFailStat, and
                // loadNext then passes the request on to the next source.
                String desc = i + StringTransformUtils.transformString("") + msg;
                String debugMsg = StringTransformUtils.transformString("") + desc;
                loadFailStat(desc);
                loadNext();  // 加载下一个
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                String debugMsg = StringTransformUtils.transformString("");

                // A null or empty list is handled like onNoAd, so the loader chain still moves on
                // instead of stalling.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringTransformUtils.transformString(""));
                    loadNext();  // 加载下一个
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }

                // 取第一个值
                nativeResponse = list.get(0);

                // 配置 ECPM
                if (isBiddingMode()) {
                    // parseEcpmLevel turns the SDK's ECPM level string into a number, stored as
                    // this source's current price so it can be compared with other loaders.
                    double price = parseEcpmLevel(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                // doShow attaches its show listener to this wrapper, so it must be set before
                // onAdLoaded invites a show.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);  // 重点：具体的广告数据

                // 通知广告加载完毕
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int i, String msg) {
                // Same failure path as onNativeFail: record the code and message, then try the
                // next source.
                String desc = i + StringTransformUtils.transformString("") + msg;
                String debugMsg = StringTransformUtils.transformString("") + desc;
                loadFailStat(desc);
                loadNext();  // 加载下一个
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // 不需要提示
                String debugMsg = StringTransformUtils.transformString("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // 不需要提示
                String debugMsg = StringTransformUtils.transformString("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
