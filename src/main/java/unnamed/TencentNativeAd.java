/*
 * Loads one unified native ad through NativeUnifiedAD as a bidding-capable loader and wraps it in
 * a UnifiedNativeAd for the shared ad framework. onCountdownStarted sends the request. On success
 * the first ad is kept in nativeAd, its eCPM is applied, nativeAdData is built and the listener is
 * told. On failure or an empty result, loadNext moves on. Show, bidding, resume, destroy and
 * app-info calls act on nativeAd only after a load has set it, and advertiser details are read
 * from it by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.data.result.UnifiedNativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdStyle29;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

import org.json.JSONObject;

public class TencentNativeAd extends GdtBiddingAdLoader
{
    /**
     * Raw SDK ad from the last successful load; null until then, so every user of it checks first.
     */
    private NativeUnifiedADData nativeAd;
    
    public TencentNativeAd(final Context context, final AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener adListener, final AdWorkerParams adWorkerParams, final String s) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, s);
    }
    
    @Override
    protected void doShow(final Activity activity) {
        if (this.nativeAdData != null) {
            this.nativeAdData.setAdListener(new AdListenerProxy(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        this.renderNativeView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        final JSONObject advertiserJson = this.getAdvertiserJson();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return advertiserJson;
    }
    
    @Override
    public boolean isSupportCache() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }
    
    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }
    
    @Override
    protected void onCountdownStarted() {
        final NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(final List<NativeUnifiedADData> list) {
                loaded: {
                    if (list != null) {
                        if (!list.isEmpty()) {
                            // Only the first ad of the list is used.
                            TencentNativeAd.this.nativeAd = list.get(0);
                            // Price and level come from the loaded ad itself.
                            TencentNativeAd.this.applyEcpm(TencentNativeAd.this.nativeAd.getECPM(), TencentNativeAd.this.nativeAd.getECPMLevel());
                            TencentNativeAd.this.nativeAdData = new UnifiedNativeAd(TencentNativeAd.this.nativeAd, TencentNativeAd.this.sceneAdId, TencentNativeAd.this.getSource().getSourceType(), TencentNativeAd.this.positionId, TencentNativeAd.this.adListener);
                            // loadSucceed is set before onAdLoaded fires, so it is already true
                            // when the listener is called.
                            TencentNativeAd.this.loadSucceed = true;
                            if (TencentNativeAd.this.adListener != null) {
                                TencentNativeAd.this.adListener.onAdLoaded();
                            }
                            for (int i = 0; i < 10; ++i) {}
                            break loaded;
                        }
                    }
                    // A null or empty list falls out of the labelled block and is treated like a
                    // failure by moving to the next source.
                    TencentNativeAd.this.loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
            
            @Override
            public void onNoAD(final AdError adError) {
                // On failure a tracking report is sent, then loadNext continues, and the failure
                // stat records the error code joined to the message.
                TencentNativeAd.this.reportTrackingUrl("", 0, 3);
                final String logTag = TencentNativeAd.this.AD_LOG_TAG;
                final String string = StringTransformUtils.transformString("") + adError.getErrorCode() + StringTransformUtils.transformString("") + adError.getErrorMsg();
                TencentNativeAd.this.loadNext();
                TencentNativeAd.this.loadFailStat(adError.getErrorCode() + StringTransformUtils.transformString("") + adError.getErrorMsg());
                for (int i = 0; i < 10; ++i) {}
            }
        };
        (TextUtils.isEmpty(s2sRequestId) ? new NativeUnifiedAD(this.application, this.positionId, unifiedListener) : new NativeUnifiedAD(this.application, this.positionId, unifiedListener, s2sRequestId)).loadData(1);
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    @Override
    protected void onBiddingLoss(final String s, final int n) {
        if (this.nativeAd != null) {
            final String string = StringTransformUtils.transformString("") + this.getSource().getSourceType() + StringTransformUtils.transformString("") + this.positionId + StringTransformUtils.transformString("") + s + StringTransformUtils.transformString("") + n;
            this.nativeAd.sendLossNotification(n, 1, s);
        }
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    @Override
    protected void onDestroy() {
        // The parent is destroyed first, then the SDK ad is released.
        super.onDestroy();
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (this.nativeAd != null) {
            this.nativeAd.resume();
        }
        for (int i = 0; i < 10; ++i) {}
    }
    
    /**
     * Copies version name, author, privacy agreement and permissions URL into the style-29 view;
     * does nothing if no ad or no app info is present.
     */
    public void applyAppInfo(final NativeAdStyle29 nativeAdStyle29) {
        if (this.nativeAd != null && this.nativeAd.getAppMiitInfo() != null) {
            nativeAdStyle29.setAdAppVersionName(this.nativeAd.getAppMiitInfo().getVersionName());
            nativeAdStyle29.setAdAppAuthorName(this.nativeAd.getAppMiitInfo().getAuthorName());
            nativeAdStyle29.setAdAppPrivacyAgreement(this.nativeAd.getAppMiitInfo().getPrivacyAgreement());
            nativeAdStyle29.setAdAppPermissions(this.nativeAd.getAppMiitInfo().getPermissionsUrl());
        }
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    @Override
    protected void onBiddingWin() {
        if (this.nativeAd != null) {
            this.nativeAd.sendWinNotification(this.biddingWinPrice);
        }
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    // Reads the advertiser JSON out of the SDK's internal ad data by reflection
    protected JSONObject getAdvertiserJson() throws Throwable {
        // Walks two object fields from nativeAd, then reads the JSON from a field declared on the
        // second object's superclass; a null link or a missing field makes this throw.
        final Object fieldRecursively = FieldHelp.getField(this.nativeAd, this.nativeAd.getClass(), StringTransformUtils.transformString(""));
        final Object fieldRecursively2 = FieldHelp.getField(fieldRecursively, fieldRecursively.getClass(), StringTransformUtils.transformString(""));
        final JSONObject fieldRecursively3 = (JSONObject)FieldHelp.getField(fieldRecursively2, fieldRecursively2.getClass().getSuperclass(), StringTransformUtils.transformString(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return fieldRecursively3;
    }
    
    @Override
    protected INativeAdRender wrapperRender(final INativeAdRender nativeAdRender) {
        if (nativeAdRender instanceof NativeAdStyle29) {
            this.applyAppInfo((NativeAdStyle29)nativeAdRender);
        }
        final INativeAdRender wrapperRender = super.wrapperRender(nativeAdRender);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return wrapperRender;
    }
}
