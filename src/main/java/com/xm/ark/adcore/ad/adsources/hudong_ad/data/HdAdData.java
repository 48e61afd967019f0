/*
 * Adapts an HdAdBean to the HdAdDisplay interface. Image and label come straight from the bean,
 * and bindClickListener attaches a click handler. On click the handler registers a close action
 * and a web interface class with WebBridgeRegistry, then launches the bean's jump protocol. Next
 * it notifies the listener, sends the click callback URL through HdAdManager and records the click
 * for Sensors analytics.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.ad.loader.tuia.TuiAHdWebInterface;
import com.obraren.step_obraren.StringTransformUtils;

import unnamed.AdListener;
import unnamed.HdAdManager;
import unnamed.WebBridgeRegistry;

public class HdAdData implements HdAdDisplay {
    private HdAdBean adBean;

    /**
     * Public and possibly null, so every call on it is null-checked.
     */
    public AdListener adListener;

    /**
     * The bean must be non-null, because each getter and the click handler dereference it.
     */
    public HdAdData(HdAdBean adBean, AdListener adListener) {
        this.adBean = adBean;
        this.adListener = adListener;
    }

    @Override
    public String getImage() {
        String image = adBean.getImage();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return image;
    }

    @Override
    public String getLabel() {
        String label = adBean.getLabel();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return label;
    }

    @Override
    public void bindClickListener(View view) {
        // A null view is ignored and no handler is attached.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Both registrations happen before the launch, so they are already in place
                    // when the jump protocol opens its target.
                    WebBridgeRegistry.getInstance().setPendingRequest(() -> closeAd());
                    WebBridgeRegistry.getInstance().registerInterface(StringTransformUtils.transformString(""), TuiAHdWebInterface.class);
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    // Uses the clicked view's context to start the target.
                    LaunchDispatcher.launchFromJson(v.getContext(), adBean.getJumpProtocol());

                    if (adListener != null) {
                        adListener.onAdClick();
                    }

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                    // The manager is looked up on every click from the view's context.
                    HdAdManager manager = HdAdManager.getInstance(v.getContext());
                    manager.sendRequest(adBean.getClickCallbackUrl());
                    // Pairs with the SensorsDataInstrumented annotation to log this click to the
                    // analytics SDK.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                // Runs only when the pending request registered on click is invoked, and then
                // forwards to onClose if a listener is set.
                private void closeAd() {
                    if (adListener != null) {
                        adListener.onClose();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
