/*
 * Loads and shows one reward video ad through TTAdNative on top of BiddingAdLoader. When
 * onCountdownStarted runs it requests an ad: on error it moves on with loadNext and records the
 * failure, and on success it stores the ad, attaches download and interaction listeners, then
 * reports onAdLoaded. doShow later plays the stored ad on an activity, reattaching the saved
 * interaction listener first. Interaction callbacks are forwarded to adListener, each guarded
 * against a null listener, while the floating video tip is shown on display and hidden on
 * completion or error. getBidToken and getAdvertisersInformation supply bidding data to the base
 * class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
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

public class RewardVideoWorker extends BiddingAdLoader {
    /**
     * Set only in onRewardVideoAdLoad, so it stays null until a load succeeds and doShow does
     * nothing before then.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Kept in a field so doShow can attach it again right before each show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    public RewardVideoWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String bid) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, bid);
    }

    @Override
    protected void onCountdownStarted() {
        TTAdNative adLoader = createAdNative2();
        adLoader.loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // The next source is requested before the failure stat is recorded; the stat text
                // is the error code, the transformed string, then the message.
                loadNext();
                loadFailStat(i + StringTransformUtils.transformString("") + s);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                rewardVideoAd = ttRewardVideoAd;
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoWorker.this));
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Tip text falls back to an empty string when params is null.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // Reward finish is reported before the close, so listeners always see
                        // onRewardFinish first.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoError() {
                        // The tip is hidden before the show failure is recorded and reported.
                        VideoAdFloatController.getIns(application).hideTip();
                        showFailStat(StringTransformUtils.transformString(""));
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int amount, String type, int code, String error) {
                        // Only a verified reward triggers onStimulateSuccess; amount, type, code
                        // and error are ignored.
                        if (adListener != null && rewardVerify) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                // onAdLoaded fires only after the download and interaction listeners are attached,
                // so a show that follows at once already has its callbacks in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad or a null activity this returns silently, and no show failure is
        // reported.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    protected String getBidToken() {
        // The token comes from a fresh buildAdSlot() result, the same way the load request builds
        // its slot; true and 7 are passed to the SDK unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return readAdvertisersJson();
    }

    // Reads the ad's internal data object by reflection and asks it for its JSON
    protected JSONObject readAdvertisersJson() throws Throwable {
        // Needs a loaded ad: if rewardVideoAd is null this throws NullPointerException, which
        // propagates since the method declares Throwable.
        Class<? extends TTRewardVideoAd> clazz = rewardVideoAd.getClass();
        // getDeclaredField searches only the ad's concrete class, not its superclasses, and a
        // missing field throws NoSuchFieldException.
        Field field = clazz.getDeclaredField(StringTransformUtils.transformString(""));
        field.setAccessible(true);
        Object fieldValue = field.get(rewardVideoAd);
        Class<?> fieldValueClass = fieldValue.getClass();
        // getDeclaredMethod likewise looks only at the field value's own class; the cast below
        // fails with ClassCastException if the result is not a JSONObject.
        Method jsonGetter = fieldValueClass.getDeclaredMethod(StringTransformUtils.transformString(""));
        return (JSONObject) jsonGetter.invoke(fieldValue);
    }
}
