/*
 * Loads and shows an interaction ad through the ad SDK's native loader, as one bidding source.
 * onCountdownStarted starts the load. Its callback stores the ad and a listener in fields, reports
 * the ad as loaded, or on error falls through to the next source. doShow later reads those two
 * fields to display the ad on the given activity. getBidToken builds the same ad slot as the load,
 * so the bidding token and the loaded ad refer to one slot definition. Calling doShow before a
 * successful load does nothing, because interactionAd is still null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

public class InteractionAdLoader extends BiddingAdLoader {

    /**
     * Null until onInteractionAdLoad runs, and replaced on each successful load.
     */
    private TTInteractionAd interactionAd;
    /**
     * Built together with interactionAd in the load callback. doShow attaches it again before
     * showing.
     */
    private TTInteractionAd.AdInteractionListener interactionListener;

    /**
     * All arguments pass straight to BiddingAdLoader, which keeps the sceneAdId, positionId and
     * adListener used by the callbacks below.
     */
    public InteractionAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener callback, AdWorkerParams adWorkerParams, String adUnitTag) {
        super(context, adSource, positionConfigItem, callback, adWorkerParams, adUnitTag);
    }

    @Override
    protected void doShow(Activity activity) {
        // Both checks are needed: interactionAd is null before a load succeeds or after a failed
        // one, and showing needs a live activity.
        if (interactionAd != null && activity != null) {
            interactionAd.setAdInteractionListener(interactionListener);
            interactionAd.showInteractionAd(activity);
        }
        
        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

    }

    @Override
    protected void onCountdownStarted() {

        // The load is asynchronous. Exactly one of onError or onInteractionAdLoad is expected to
        // run later, after this method has already returned.
        createAdNative2().loadInteractionAd(buildAdSlot(), new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                String errorLog = StringTransformUtils.transformString("")+ sceneAdId + StringTransformUtils.transformString("")+ positionId + StringTransformUtils.transformString("") + errorCode + StringTransformUtils.transformString("") + errorMsg;
                // loadNext runs before the failure is recorded, so the next source starts loading
                // even though this loader failed.
                loadNext();
                // The failure stat message joins the numeric error code and the SDK message with a
                // transformed separator between them.
                loadFailStat(errorCode + StringTransformUtils.transformString("") + errorMsg);
                
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                String loadLog = StringTransformUtils.transformString("")+ sceneAdId + StringTransformUtils.transformString("")+ positionId;
                // The field is set before any listener is attached, so doShow can use the ad as
                // soon as onAdLoaded fires below.
                interactionAd = ad;
                // Request ids are copied from the ad's media extra info, keeping this load tied to
                // its bidding request.
                applyRequestIds(interactionAd.getMediaExtraInfo());
                // Download progress events for app-install ads are routed back to this loader
                // through AdDownloadListener.
                interactionAd.setDownloadListener(new AdDownloadListener(InteractionAdLoader.this));
                // Each callback checks adListener for null, so a loader without a listener still
                // loads and shows without throwing.
                interactionListener = new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        StringTransformUtils.transformString("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        StringTransformUtils.transformString("");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdShow() {
                        String showLog = StringTransformUtils.transformString("") + sceneAdId + StringTransformUtils.transformString("") + positionId;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                };
                // The listener is attached here and again in doShow, so events reach adListener
                // whichever of the two paths runs last.
                ad.setAdInteractionListener(interactionListener);

                // onAdLoaded fires only after the field and both listeners are set, so a caller
                // that shows at once sees a ready ad.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                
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
    protected String getBidToken() {
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingToken;
    }
}
