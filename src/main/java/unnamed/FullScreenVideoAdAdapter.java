/*
 * Loads, shows and reports on a full-screen video ad through the TTAdNative SDK for the
 * BiddingAdLoader base. onCountdownStarted requests the ad; the load callback stores the returned
 * ad in videoAd, builds interactionListener and only then signals onAdLoaded, so doShow acts only
 * after a successful load. SDK interaction events are forwarded to adListener, and a floating tip
 * is shown when the ad appears and hidden when the video completes. getBidToken and
 * getAdvertisersInformation serve bidding; the latter reads data out of the loaded ad by
 * reflection, so it also needs videoAd set first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdAdapter extends BiddingAdLoader {
    /**
     * Null until onFullScreenVideoAdLoad assigns it; doShow and getExtraInfo both depend on it
     * being set.
     */
    private TTFullScreenVideoAd videoAd;
    /**
     * Built inside the load callback and attached there, then attached again in doShow just before
     * showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument unchanged to the base; no ad is requested until onCountdownStarted
     * runs.
     */
    public FullScreenVideoAdAdapter(Context context, AdSource sceneAdId, PositionConfigBean.PositionConfigItem positionId, IAdListener adListener, AdWorkerParams params, String platformPositionId) {
        super(context, sceneAdId, positionId, adListener, params, platformPositionId);
    }

    // Reads the ad's internal info object via reflection and returns its JSON form
    protected JSONObject getExtraInfo() throws Throwable {
        // The field name is derived at runtime rather than written as a literal, and the result is
        // used as given.
        String transformString = StringTransformUtils.transformString("");
        Class<?> clazz = videoAd.getClass();
        // getDeclaredField searches only the ad's own runtime class, not its superclasses; if the
        // field is absent, NoSuchFieldException propagates through the throws Throwable clause.
        Field declaredField = clazz.getDeclaredField(transformString);
        // Lifts Java access checks so a private field can be read.
        declaredField.setAccessible(true);
        Object innerObject = declaredField.get(videoAd);
        String transformString1 = StringTransformUtils.transformString("");
        // The method is looked up with no parameter types, so only a no-argument method declared
        // directly on the inner object's class matches.
        Method method = innerObject.getClass().getDeclaredMethod(transformString1);
        // The cast throws ClassCastException if the invoked method returns anything other than a
        // JSONObject; a null return passes through as null.
        JSONObject jsonObject = (JSONObject) method.invoke(innerObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;
    }

    /**
     * Shows the loaded ad on the given activity; if the load has not succeeded yet or activity is
     * null, the call does nothing and reports nothing.
     */
    @Override
    protected void doShow(Activity activity) {
        if (videoAd != null && activity != null) {
            // Reattaches the listener from the load callback so the events of this showing reach
            // adListener.
            videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            videoAd.showFullScreenVideoAd(activity);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the reflected JSON from getExtraInfo unchanged; any reflection failure, or a null
     * videoAd, surfaces as a thrown exception to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject jsonObject = getExtraInfo();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;
    }

    /**
     * Starts the asynchronous load; nothing is returned here, and the result arrives on one of the
     * anonymous listener's callbacks.
     */
    @Override
    protected void onCountdownStarted() {

        TTAdNative adNative = createAdNative2();
        // Built by the base, and also used by getBidToken, so the load and the bid token refer to
        // the same slot.
        AdSlot adSlot = buildAdSlot();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Load failure path: videoAd stays unset, so a later doShow does nothing.
            @Override
            public void onError(int code, String message) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                String s = toString() + StringTransformUtils.transformString("") + sceneAdId + StringTransformUtils.transformString("") + positionId + StringTransformUtils.transformString("") + code + StringTransformUtils.transformString("") + message;
                // loadNext runs before the failure is recorded, so the failure stat is logged
                // after the next load has been started.
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // The failure reason is the numeric code and the SDK message joined around a
                // runtime-derived separator.
                loadFailStat(code + StringTransformUtils.transformString("") + message);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Success path; the steps run in order so that everything doShow needs exists before
            // listeners hear onAdLoaded.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd time) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                String s = toString() + StringTransformUtils.transformString("") + sceneAdId + StringTransformUtils.transformString("") + positionId;
                // Keeps the parameter named time as the ad that doShow and getExtraInfo will use.
                videoAd = time;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // Hands the SDK's media extra info to the base's applyRequestIds.
                applyRequestIds(videoAd.getMediaExtraInfo());
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // The download listener is bound to this adapter instance, not to the anonymous
                // load listener.
                videoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdAdapter.this));

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                // Each callback below checks adListener for null before forwarding, so events are
                // dropped silently when there is no listener.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        String s = StringTransformUtils.transformString("") + sceneAdId + StringTransformUtils.transformString("") + positionId;
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        // onAdShowed fires before the floating tip appears.
                        if (adListener != null) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            adListener.onAdShowed();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        // Falls back to an empty tip text when params is null, so the tip is still
                        // requested.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // A click on the video bar is forwarded as a general ad click.
                    @Override
                    public void onAdVideoBarClick() {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        String s = StringTransformUtils.transformString("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        if (adListener != null) {
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            adListener.onAdClicked();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    // Closing reports onRewardFinish and then onAdClosed, in that order, even
                    // though this is a full-screen rather than a rewarded ad.
                    @Override
                    public void onAdClose() {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        String s = StringTransformUtils.transformString("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            adListener.onRewardFinish();
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            adListener.onAdClosed();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    // Completion reports onVideoFinish and then hides the tip that onAdShow put
                    // up; hideTip runs even when adListener is null.
                    @Override
                    public void onVideoComplete() {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        String s = StringTransformUtils.transformString("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        if (adListener != null) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            adListener.onVideoFinish();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    // A skip is forwarded as onSkippedVideo.
                    @Override
                    public void onSkippedVideo() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        String s = StringTransformUtils.transformString("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            adListener.onSkippedVideo();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                };
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Attached here as well as in doShow, so events are routed even if the ad is shown
                // by another path.
                videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // onAdLoaded is the last step, so by the time it is heard videoAd, the download
                // listener and interactionListener are all in place.
                if (adListener != null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // Caching does not notify adListener; readiness is signalled only by
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String s = toString() + StringTransformUtils.transformString("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // This overload, which receives the cached ad, also forwards nothing and leaves
            // videoAd as set by the load callback.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Asks the SDK ad manager for a bidding token for the same slot that the load uses, passing
     * true and 8 as given.
     */
    @Override
    protected String getBidToken() {
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return biddingToken;
    }

    /**
     * Always reports true.
     */
    @Override
    protected boolean isVideo() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }
}
