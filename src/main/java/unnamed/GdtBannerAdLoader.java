/*
 * Loads a banner for a bidding ad position and passes the ad SDK's UnifiedBannerView callbacks on
 * to the shared IAdListener. onCountdownStarted creates and loads bannerView. Its listener prices
 * the ad with applyEcpm when the ad arrives, and hands over to the next source on the first
 * failure. doShow later puts the view into the banner container from params and ties its removal
 * to destroy, while onBiddingWin and onBiddingLoss pass the auction result to the same view.
 * bannerView is the shared state, so the other methods depend on onCountdownStarted having run
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.controller.ViewRemovalWatcher;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

/**
 * Banner广告加载器
 */
public class GdtBannerAdLoader extends GdtBiddingAdLoader {

    /**
     * 包含广告数据的逻辑View
     */
    private UnifiedBannerView bannerView;

    /**
     * 加载出错标识
     */
    private boolean loadFailed;

    public GdtBannerAdLoader(Context context, AdSource remoteAdBean,
                             PositionConfigBean.PositionConfigItem positionConfigItemBean,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, remoteAdBean, positionConfigItemBean, adListener, adWorkerParams, requestId);
    }

    /**
     * Runs the base cleanup first, then releases the SDK view. The null check covers destroy being
     * called before a view was created, for example when activity was null in onCountdownStarted.
     */
    @Override
    public void destroy() {
        super.destroy();
        StringTransformUtils.transformString("");
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {

        // Nothing is shown until the view exists and params has a container; otherwise the call
        // does nothing.
        if (bannerView != null && params != null && params.getBannerContainer() != null) {

            // addView throws if the view already has a parent, so repeated doShow calls add it
            // only once. The removal watcher then calls destroy when the view leaves the
            // container.
            if (bannerView.getParent() == null) {
                params.getBannerContainer().addView(bannerView);

                ViewRemovalWatcher.watchRemoval(params.getBannerContainer(), bannerView,
                        this::destroy);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the raw bid response read by getBidResponseJson; a reflection failure reaches the
     * caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject result = getBidResponseJson();

        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    /**
     * Returns true for every instance; the price itself is filled in by applyEcpm inside
     * onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    protected void onCountdownStarted() {
        // Without an activity the view cannot be built, so the load is given up at once. loadNext
        // hands over to the next source and loadFailStat records the reason, and in debug scene
        // mode a toast shows sceneAdId with the message.
        if (activity == null) {
            String msg = StringTransformUtils.transformString("");
            //上传Stat日志
            loadNext();
            loadFailStat(msg);
            if (AdSdkFacade.getSceneParams().isDebug()) {
                Toast.makeText(context, StringTransformUtils.transformString("") + sceneAdId + " "  +
                        msg, Toast.LENGTH_SHORT).show();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADLeftApplication() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADReceive() {
                // The price is applied before onAdLoaded, so listeners reacting to the load
                // already see this ad's eCPM and level. bannerView is assigned before loadAD is
                // called.
                applyEcpm(bannerView.getECPM(), bannerView.getECPMLevel());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                String failReason = StringTransformUtils.transformString("") + adError.getErrorCode();
                // 只处理第一次加载失败
                if (!loadFailed) {
                    reportTrackingUrl("", 0, 3);
                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringTransformUtils.transformString("") + adError.getErrorMsg());
                    loadFailed = true;
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };
        // A non-empty s2sRequestId selects the constructor that takes it, so the view loads the ad
        // tied to that server-side bid; otherwise a plain load for positionId is made.
        if (TextUtils.isEmpty(s2sRequestId)) {
            bannerView = new UnifiedBannerView(activity, positionId, bannerListener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, bannerListener, null, s2sRequestId);
        }
        // A refresh value of 0 turns off automatic banner rotation, and it is set before loadAD
        // starts the request.
        bannerView.setRefresh(0);
        bannerView.loadAD();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onBiddingLoss(String lossReason, int secondPrice) {
        if (bannerView != null) {
            String msg = StringTransformUtils.transformString("") + getSource().getSourceType() +
                    StringTransformUtils.transformString("") + positionId +
                    StringTransformUtils.transformString("") + lossReason +
                    StringTransformUtils.transformString("") + secondPrice;

            // Passes the second price and the loss reason back to the SDK; nothing is sent if no
            // view was created.
            bannerView.sendLossNotification(secondPrice, 1, lossReason);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // 通过反射逐层读取广告内部字段，取出广告数据的JSON
    protected JSONObject getBidResponseJson() throws Throwable {
        // Each step reads one named field with FieldHelp from the object found by the step before.
        // It looks the field up on that object's own class, its superclass or its grandparent
        // class, wherever the field is declared. A null bannerView throws NullPointerException at
        // the first getClass. If a field is missing or null, the next step throws, and so does the
        // final cast when the last value is not a JSONObject.
        final Object level1 = FieldHelp.getField(bannerView, bannerView.getClass(), StringTransformUtils.transformString(""));
        final Object level2 = FieldHelp.getField(level1, level1.getClass().getSuperclass().getSuperclass(), StringTransformUtils.transformString(""));
        final Object level3 = FieldHelp.getField(level2, level2.getClass(), StringTransformUtils.transformString(""));
        final Object level4 = FieldHelp.getField(level3, level3.getClass(), StringTransformUtils.transformString(""));
        final Object level5 = FieldHelp.getField(level4, level4.getClass().getSuperclass(), StringTransformUtils.transformString(""));
        final Object level6 = FieldHelp.getField(level5, level5.getClass(), StringTransformUtils.transformString(""));
        final Object level7 = FieldHelp.getField(level6, level6.getClass(), StringTransformUtils.transformString(""));
        final Object level8 = FieldHelp.getField(level7, level7.getClass(), StringTransformUtils.transformString(""));
        final Object level9 = FieldHelp.getField(level8, level8.getClass().getSuperclass(), StringTransformUtils.transformString(""));
        final JSONObject responseJson = (JSONObject) FieldHelp.getField(level9, level9.getClass().getSuperclass(), StringTransformUtils.transformString(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return responseJson;
    }

    @Override
    protected void onBiddingWin() {
        if (bannerView != null) {
            // biddingWinPrice is reported to the SDK only when a view exists to receive it.
            bannerView.sendWinNotification(biddingWinPrice);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
