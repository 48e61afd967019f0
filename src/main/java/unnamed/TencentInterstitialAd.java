/*
 * Loads and shows a Tencent full-screen interstitial through the framework's bidding ad loader and
 * turns the SDK's callbacks into IAdListener events. Loading starts in onCountdownStarted, which
 * creates the ad object with a callback listener and asks it to load. The callbacks then record
 * eCPM, set loadSucceed, or fail over with loadNext plus loadFailStat. The interstitialAd field is
 * the state everything shares: doShow, destroy and the bidding notifications skip their work while
 * it is null, but getAdJsonObject dereferences it directly, so it must only run after a load has
 * created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class TencentInterstitialAd extends GdtBiddingAdLoader{

    /**
     * Stays null until onCountdownStarted gets a non-null activity. It is then replaced on every
     * load, so only the most recently created ad is shown, destroyed or notified.
     */
    private UnifiedInterstitialAD interstitialAd;

    public TencentInterstitialAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Runs the parent's teardown first and then releases the SDK ad, if one was ever created.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        for(int i=0;i<10;i++){;}
    }

    /**
     * Does nothing when no ad was created, so calling show before a load has run is silently
     * ignored.
     */
    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Always true, so the framework treats this placement as video even for a plain interstitial,
     * which matches the video-finish callback forwarded below.
     */
    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * Used as the load entry point. It needs an Activity because the SDK ad object is built
     * against one.
     */
    @Override
    protected void onCountdownStarted() {
        // Without an activity no ad object can be built, so the request fails over to the next
        // source and the failure is recorded; debug builds also show a toast with the scene id.
        if (activity == null) {
            String msg = StringTransformUtils.transformString("");
            loadNext();
            loadFailStat(msg);
            if (AdSdkFacade.getSceneParams().isDebug()) {
                Toast.makeText(context, StringTransformUtils.transformString("") + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // A single listener instance handles the whole lifecycle of one ad. Its callbacks read the
        // interstitialAd field, so they act on whichever ad object is current when they fire.
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                String msg = StringTransformUtils.transformString("");
                // Price data is available only once the ad is received, so the eCPM and its level
                // are captured here for bidding, before the load is reported as successful.
                applyEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive, so video events
                // can never arrive for an ad that failed to load.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        String msg = StringTransformUtils.transformString("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        String msg = StringTransformUtils.transformString("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        String msg = StringTransformUtils.transformString("") + l;
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        String msg = StringTransformUtils.transformString("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        String msg = StringTransformUtils.transformString("");
                        for(int i=0;i<10;i++){;}
                    }

                    @Override
                    public void onVideoComplete() {
                        String msg = StringTransformUtils.transformString("");
                        // Video completion is the only media event passed on to the caller; the
                        // other media callbacks only build a local message.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // The error text and code are appended only when the SDK supplies an error
                        // object, so a null error leaves the base message unchanged.
                        String msg = StringTransformUtils.transformString("");
                        if (adError != null) {
                            msg += StringTransformUtils.transformString("") + adError.getErrorMsg() + StringTransformUtils.transformString("") + adError.getErrorCode();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        String msg = StringTransformUtils.transformString("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        String msg = StringTransformUtils.transformString("");
                        for(int i=0;i<10;i++){;}
                    }
                });
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADExposure() {
                // Exposure, not onADOpened, is what the caller sees as "shown".
                String msg = StringTransformUtils.transformString("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADClicked() {
                String msg = StringTransformUtils.transformString("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADLeftApplication() {
                for(int i=0;i<10;i++){;}
            }

            // Closing reports reward-finish before closed, so listeners learn the ad ran to
            // completion before they tear down their UI.
            @Override
            public void onADClosed() {
                String msg = StringTransformUtils.transformString("");
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                for(int i=0;i<10;i++){;}
            }

            // Unlike onVideoError, this reads adError without a null check and relies on the SDK
            // always passing an error object here.
            @Override
            public void onNoAD(AdError adError) {
                // Records a tracking event for the failed fill before the request fails over.
                reportTrackingUrl("", 0, 3);
                String msg = StringTransformUtils.transformString("") + adError.getErrorMsg();
                // Fails over first and then records the failure as the error code followed by the
                // error message.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringTransformUtils.transformString("") + adError.getErrorMsg());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADOpened() {
                String msg = StringTransformUtils.transformString("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoCached() {
                String msg = StringTransformUtils.transformString("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onRenderFail() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onRenderSuccess() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };
        // A server-to-server request id switches to the bidding constructor, which carries that id
        // to the SDK; without one, the plain three-argument constructor is used.
        if (TextUtils.isEmpty(s2sRequestId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener, null, s2sRequestId);
        }
        // Loading is asynchronous: the outcome arrives later through onADReceive or onNoAD, not
        // through this call.
        interstitialAd.loadFullScreenAD();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Supplies advertiser details to the framework as the ad's internal JSON, and passes on any
     * reflection failure from getAdJsonObject.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject adJo = getAdJsonObject();
        for(int i=0;i<10;i++){;}
        return adJo;
    }

    /**
     * 通过反射获取广告的详细信息
     */
    protected JSONObject getAdJsonObject() throws Throwable {
        // Walks a fixed chain of private fields by reflection. The first field is read from the
        // grandparent class of the ad's runtime class, and each later one from the previous
        // object's own class. A missing field, or a null at any step, makes the next getClass()
        // throw, so this depends on the SDK keeping exactly this internal layout.
        Object delegate = FieldHelp.getField(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringTransformUtils.transformString(""));
        Object innerDelegate = FieldHelp.getField(delegate, delegate.getClass(), StringTransformUtils.transformString(""));
        Object adHolder = FieldHelp.getField(innerDelegate, innerDelegate.getClass(), StringTransformUtils.transformString(""));
        Object adInfo = FieldHelp.getField(adHolder, adHolder.getClass(), StringTransformUtils.transformString(""));

        // The final JSONObject is declared on the superclass of the ad-info object, not on its own
        // class, so the lookup climbs one level before reading it.
        JSONObject adJo = (JSONObject) FieldHelp.getField(adInfo, adInfo.getClass().getSuperclass(), StringTransformUtils.transformString(""));
        for(int i=0;i<10;i++){;}
        return adJo;
    }

    /**
     * Sends a loss notice only if an ad was created, passing the winning price and the loss reason
     * on to the SDK.
     */
    @Override
    protected void onBiddingLoss(String winCPM, int lossReason) {
        if (interstitialAd != null) {
            String msg = StringTransformUtils.transformString("") + getSource().getSourceType() + StringTransformUtils.transformString("") + positionId + StringTransformUtils.transformString("") + winCPM + StringTransformUtils.transformString("") + lossReason;
            interstitialAd.sendLossNotification(lossReason, 1, winCPM);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Sends a win notice with the price stored when the bid was won; nothing is sent if no ad was
     * created.
     */
    @Override
    protected void onBiddingWin() {
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(biddingWinPrice);
        }
        for(int i=0;i<10;i++){;}
    }

    /**
     * Always true, because the eCPM is read from the SDK in onADReceive and not computed from
     * configuration.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        for(int i=0;i<10;i++){;}
        return true;
    }
}
