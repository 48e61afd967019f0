/*
 * Loads and shows a splash ad through SplashAD, passing its lifecycle to the inherited IAdListener
 * and bidding results back to the ad object. onCountdownStarted builds the SDK listener and
 * fetches the ad without showing it. onADLoaded records the eCPM and sets loaded, and doShow later
 * puts the fetched ad into the banner container from params. The loaded flag decides whether a
 * no-ad callback counts as a load failure, which moves on through loadNext, or as a show failure.
 * getAdInfoJson reads advertiser data by walking private fields of the ad object through
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class SplashAdLoader extends GdtBiddingAdLoader {

    /**
     * Set only in onADLoaded, so onNoAD can tell a failure after loading (a show failure) from one
     * before it (a load failure).
     */
    private boolean loaded;
    /**
     * Assigned in onCountdownStarted, so showing or reading ad info requires that method to have
     * run first.
     */
    private SplashAD splashAd;
    /**
     * Never reset, so onVideoFinish reaches the listener at most once for each loader instance.
     */
    private boolean videoFinished;

    public SplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, adPositionItem, adListener, adWorkerParams, positionId);
    }

    /**
     * The ad is shown only when params has a banner container attached to a window and the
     * activity is non-null and not finishing. Otherwise the listener and the show-failure
     * statistics are told instead.
     */
    private void showInBanner(Activity activity) {
        boolean isInvalid = params == null || params.getBannerContainer() == null;
        boolean validActivity = activity != null && !activity.isFinishing();
        // The || short-circuits on isInvalid, so getBannerContainer() is never dereferenced when
        // params or its container is null.
        final boolean isDestroyed = isInvalid || !params.getBannerContainer().isAttachedToWindow() || !validActivity;
        String showMessage = StringTransformUtils.transformString("") + !isDestroyed;
        if (!isDestroyed) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            StringTransformUtils.transformString("");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            //上报展示失败统计
            showFailStat(StringTransformUtils.transformString(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 调用SDK的展示
     *
     * @param activity
     */
    @Override
    protected void doShow(Activity activity) {
        showInBanner(activity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Any reflection failure inside getAdInfoJson propagates to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject adInfo = getAdInfoJson();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCache() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected void onCountdownStarted() {
        // All SDK callbacks are forwarded through the listener; adListener may be null, so each
        // forward is guarded.
        SplashADListener ad = new SplashADListener() {
            @Override
            public void onADDismissed() {
                StringTransformUtils.transformString("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // A null error falls back to code 500 with an empty message, so the statistics
                // below always get a code.
                int code = 0;
                String msg = "";
                if (error != null) {
                    code = error.getErrorCode();
                    msg = error.getErrorMsg();
                } else {
                    code = 500;
                }
                String errorMessage = StringTransformUtils.transformString("") + code + StringTransformUtils.transformString("") + msg;
                // Cleared in both branches, whether the failure happens before or after loading.
                loadSucceed = false;
                if (loaded) {
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                    //展示失败统计
                    showFailStat(code + StringTransformUtils.transformString("") + msg);
                } else {
                    // Before a load, the failure is also sent to reportTrackingUrl and to the
                    // load-failure statistics, then loadNext is called.
                    reportTrackingUrl("", 0, 3);
                    //加载失败统计
                    loadFailStat(code + StringTransformUtils.transformString("") + msg);
                    loadNext();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onADPresent() {
                StringTransformUtils.transformString("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADClicked() {
                StringTransformUtils.transformString("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onADTick(long l) {
                // Fires once the tick value drops to 900 or below. For ticks 2900, 1900 and 900,
                // only the tick at 900 calls onVideoFinish, and videoFinished blocks any later
                // tick.
                if (l <= 900) {
                    if (adListener != null) {
                        if (!videoFinished) {
                            String tickMessage = StringTransformUtils.transformString("") + l;
                            adListener.onVideoFinish();
                            videoFinished = true;
                        }
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADExposure() {
                StringTransformUtils.transformString("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLoaded(long l) {
                // The eCPM and its level are recorded before loaded is set and before the listener
                // hears onAdLoaded.
                applyEcpm(splashAd.getECPM(), splashAd.getECPMLevel());
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {}
            }
        };
        // With no server-to-server request id the plain constructor is used; otherwise the id is
        // passed on to the ad.
        if (TextUtils.isEmpty(s2sRequestId)) {
            splashAd = new SplashAD(context, getPositionId(), ad, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), ad, 5000, s2sRequestId);
        }
        // Fetches without displaying; display waits until doShow places the ad in the container.
        splashAd.fetchAdOnly();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    protected void onBiddingLoss(String winnerSource, int winnerPriceFen) {
        // Skipped when no ad was ever created, so a loss before onCountdownStarted sends nothing.
        if (splashAd != null) {
            String lossMessage = StringTransformUtils.transformString("") + getSource().getSourceType() + StringTransformUtils.transformString("") + positionId + StringTransformUtils.transformString("") + winnerSource + StringTransformUtils.transformString("") + winnerPriceFen;
            splashAd.sendLossNotification(winnerPriceFen, 1, winnerSource);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Walks five levels of private fields, starting from the grandparent class of splashAd and
     * ending on a field of the last object's superclass. It throws if splashAd or any link in the
     * chain is null, if a lookup fails, or if the final value is not a JSONObject.
     */
    protected JSONObject getAdInfoJson() throws Throwable {

        Object adSpace = FieldHelp.getField(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringTransformUtils.transformString(""));
        Object object2 = FieldHelp.getField(adSpace, adSpace.getClass(), StringTransformUtils.transformString(""));
        Object object3 = FieldHelp.getField(object2, object2.getClass(), StringTransformUtils.transformString(""));
        Object object4 = FieldHelp.getField(object3, object3.getClass(), StringTransformUtils.transformString(""));
        JSONObject jsonObject = (JSONObject) FieldHelp.getField(object4, object4.getClass().getSuperclass(), StringTransformUtils.transformString(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return jsonObject;
    }

    /**
     * 竞胜监听
     */
    @Override
    protected void onBiddingWin() {
        // Reports the inherited biddingWinPrice, and only once an ad object exists.
        if (splashAd != null) {
            splashAd.sendWinNotification(biddingWinPrice);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }

}
