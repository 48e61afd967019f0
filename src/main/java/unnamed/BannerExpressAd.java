/*
 * Loads and shows one template banner ad through the TTAdNative SDK as a bidding loader. When the
 * countdown starts, it builds a slot sized to the banner container, requests one express ad and
 * renders it. Render and interaction events go to the ad listener, and failures move on to the
 * next loader. doShow later adds the rendered view to the container with a dislike callback that
 * removes it and reports the close. expressAd and expressListener are set by the load callback and
 * read by doShow, so showing does nothing until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class BannerExpressAd extends BiddingAdLoader {

    /**
     * The one ad kept from the last successful load; null before that and again after onDestroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Requested express view height in dp, passed as-is to the slot; protected so subclasses can
     * set it before loading.
     */
    protected int expressHeight = 0;

    public BannerExpressAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String sdkSupplierType) {
        super(context, source, positionConfigItem, adListener,workerParams, sdkSupplierType);

    }

    /**
     * Width is the container's inner width (width minus left and right padding) converted from px
     * to dp. Example: 1080 px with 30 px padding on each side gives 1020 px before conversion. It
     * falls back to 320 dp when there are no params, no container, or the inner width is not
     * positive, as with a view not yet laid out. The bid token is attached only when non-empty,
     * and applyPrimeConfig runs last before build.
     */
    private AdSlot buildAdSlot2(){
        int adWidth;
        if(params != null && params.getBannerContainer() != null){
            ViewGroup viewGroup = params.getBannerContainer();
            int width = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if(width > 0){
                adWidth = PxUtils.px2dip(width);
            }else{
                adWidth = 320;
            }
        }else{
            adWidth = 320;
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, expressHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320);
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        applyPrimeConfig(builder);
        return builder.build();
    }

    @Override
    protected void doShow(Activity activity) {
        // Returns early when nothing is loaded or the view already has a parent, so a second call
        // does not add the same view twice.
        if(expressAd == null || expressAd.getExpressAdView().getParent() != null){
            return;
        }
        if(params != null && params.getBannerContainer() != null){
            // Listeners are set again before the view is attached, reusing the one created in the
            // load callback.
            expressAd.setDownloadListener(new AdDownloadListener(this));
            expressAd.setExpressInteractionListener(expressListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {


                @Override
                public void onCancel() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Choosing a dislike reason detaches the ad view and reports the ad as closed.
                    if(expressAd != null){
                        ViewUtils.removeParent(expressAd.getExpressAdView());
                    }
                    if(adListener != null){
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onShow() {

                }
            });
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getMediaExtraJson();
    }

    /**
     * Created in onNativeExpressAdLoad and reused by doShow; null until an ad has loaded.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressListener;
    @Override
    protected void onCountdownStarted() {
        AdSlot slot = buildAdSlot2();
        createAdNative2().loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                // The failure message joins the SDK error code and message with a transformed
                // separator.
                String msg = i + StringTransformUtils.transformString("") + s;
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result counts as a load failure and hands over to the next
                // loader.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringTransformUtils.transformString(""));
                    loadNext();
                    return;
                }
                // Only the first ad is used, matching setAdCount(1).
                expressAd = list.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(BannerExpressAd.this));
                expressListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        StringTransformUtils.transformString("");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        // Both flags are reset on every show, so click and show notifications
                        // start fresh for this impression.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        StringTransformUtils.transformString("");
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // A render failure moves on to the next loader without calling
                        // loadFailStat.
                        loadNext();
                        StringTransformUtils.transformString("");
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // The ad counts as loaded only after rendering succeeds, not when the SDK
                        // returns the ad.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        StringTransformUtils.transformString("");
                    }
                };
                expressAd.setExpressInteractionListener(expressListener);
                // Rendering is asynchronous; onRenderSuccess or onRenderFail reports the result.
                expressAd.render();
            }
        });
    }

    @Override
    protected String getBidToken() {
        // The token request uses the same slot settings as the real load.
        AdSlot slot = buildAdSlot2();
        return TTAdSdk.getAdManager().getBiddingToken(slot, true, 1);
    }

    @Override
    protected void onDestroy() {
        // The parent's cleanup runs first; then the SDK ad is destroyed and its reference cleared
        // so doShow cannot reuse it.
        super.onDestroy();
        if(expressAd != null){
            expressAd.destroy();
            expressAd = null;
        }
    }

    /**
     * Reads a private field of the loaded ad by name, then calls a no-argument method declared on
     * that value's class and casts its result to JSONObject. Any missing field or method, a null
     * ad, or a wrong result type throws, and the error reaches the caller.
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        Field field = expressAd.getClass().getDeclaredField(StringTransformUtils.transformString(""));
        field.setAccessible(true);
        Object value = field.get(expressAd);
        Class<?> VHolderClass = value.getClass();
        Method getMethod = VHolderClass.getDeclaredMethod(StringTransformUtils.transformString(""));
        return (JSONObject) getMethod.invoke(value);
    }
}
