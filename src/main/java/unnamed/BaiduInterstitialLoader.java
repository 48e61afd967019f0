/*
 * Loads and shows an interstitial ad through the SDK's ExpressInterstitialAd and reports its life
 * cycle to the shared IAdListener. loadAfterInit creates the ad for positionId, attaches a
 * listener and starts loading. Load failures record a fail stat and call loadNext so the next
 * source can try. A successful video download prices the ad in bidding mode and then signals
 * onAdLoaded. doShow later displays the ad only once it reports ready, and biddingECPMLoss tells
 * the SDK when another loader wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BaseAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * 插屏广告加载器
 *
 * */
public class BaiduInterstitialLoader extends BaseAdLoader {
    public BaiduInterstitialLoader(Context application, AdSource adSource, PositionConfigBean.PositionConfigItem adConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(application, adSource, adConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Created in loadAfterInit and null until then, so biddingECPMLoss and doShow both check it
     * before use.
     */
    private ExpressInterstitialAd expressAd;

    @Override
    protected void biddingECPMLoss(AdLoader winnerAd) {
        // The base class bookkeeping runs first. The SDK is told of the loss, with the reason from
        // getBiddingLossReason, only if an ad object was actually created.
        super.biddingECPMLoss(winnerAd);
        if (expressAd != null) {
            String reason = getBiddingLossReason();
            expressAd.biddingFail(reason);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Both checks are needed: before loading the field is null, and isReady is false while the
        // ad is not cached. In either case a show failure with code -100 is reported instead of
        // showing.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringTransformUtils.transformString(""));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns whatever the base class decides; this override does not change the result.
        boolean ret = super.isSupportCalculateECPM();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }

    @Override
    protected void loadAfterInit() {
        // Each call builds a fresh ad object and replaces any previous one, so later doShow and
        // biddingECPMLoss calls act on the latest ad.
        expressAd = new ExpressInterstitialAd(application, positionId);
        // The listener is attached before load() is called below, so these callbacks are in place
        // when loading begins.
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
                // Caching success alone does not announce the ad as loaded; that signal comes from
                // onVideoDownloadSuccess.
                StringTransformUtils.transformString("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdCacheFailed() {
                // Records a failure that carries no SDK code and hands over to the next loader.
                // onNoAd and onAdFailed follow the same pattern, but they pass the SDK's code and
                // message.
                loadFailStat(StringTransformUtils.transformString(""));
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClose() {
                StringTransformUtils.transformString("");
                // adListener may be null, and every callback that forwards to it checks for null
                // first.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClick() {
                StringTransformUtils.transformString("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }


            @Override
            public void onNoAd(int p0, String p1) {
                StringTransformUtils.transformString("");
                // Logs the SDK's code and message and then moves on with loadNext, so a single
                // no-fill ends this loader's attempt.
                loadFailStat(p0, p1);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }


            /**
             * 视频缓存失败
             *
             * */
            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                StringTransformUtils.transformString("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }


            /**
             * 视频缓存成功
             * */
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // In bidding mode the SDK's ECPM level is parsed by parseEcpmLevel and stored as
                // this source's price before onAdLoaded fires. This order means the price is
                // already set when the load is announced.
                if (isBiddingMode()) {
                    double ecpm = parseEcpmLevel(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    StringTransformUtils.transformString("");
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            /**
             * 落地页关闭
             * */
            @Override
            public void onLpClosed() {
                StringTransformUtils.transformString("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }


            @Override
            public void onAdFailed(int code, String msg) {
                StringTransformUtils.transformString("");
                // Same failure handling as onNoAd: record the code and message, then let the next
                // source load.
                loadFailStat(code, msg);
                loadNext();
                for (int i = 0; i < 10; ++i) {
                }
            }

            @Override
            public void onADExposed() {
                StringTransformUtils.transformString("");
                if (adListener != null) {
                    // Exposure is what counts as shown; doShow itself does not call onAdShowed.
                    adListener.onAdShowed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADExposureFailed() {
                // A failed exposure is reported with the same -100 code that doShow uses when the
                // ad is not ready.
                notifyShowFailed(-100, StringTransformUtils.transformString(""));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }


            @Override
            public void onADLoaded() {
                // This callback does not signal a load; success waits for the video download
                // callback.
                StringTransformUtils.transformString("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        // Starts the asynchronous load; its outcome arrives only through the listener callbacks
        // above.
        expressAd.load();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
