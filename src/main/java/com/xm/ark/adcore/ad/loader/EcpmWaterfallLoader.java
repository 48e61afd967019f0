/*
 * A waterfall tier that never shows or preempts on its own. Its work is in onLoaderSwitch, which
 * decides what happens to a loader that has just failed. The eCPM and base-price strategy flags
 * and thresholds in AdSwitchConfig decide whether that loader is dropped quietly or reported. A
 * loader that passes is detached, cached if it loaded, and marked. While the eCPM strategy is on,
 * the overridden reportLoadError stays silent, so only the direct super calls in onLoaderSwitch
 * report.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.xm.ark.adcore.core.IAdListener2;
import com.obraren.step_obraren.StringTransformUtils;

public class EcpmWaterfallLoader extends AbstractStratifyAdLoader {
    // the tag the tier's statistics carry, of its platform and source
    private String statTag;
    private String adPlatform;
    private String sourceType;

    public EcpmWaterfallLoader(AdRequestConfig adRequestConfig) {
        super(adRequestConfig);
        String prefix = StringTransformUtils.transformString("");
        String lastSource;
        // The first strategy flag that is on picks lastSource. Only the base-price branch also
        // replaces the prefix.
        if (AdSwitchConfig.isPrimaryStrategyOn()) {
            lastSource = StringTransformUtils.transformString("");
        } else if (AdSwitchConfig.isEcpmStrategyOn()) {
            lastSource = StringTransformUtils.transformString("");
        } else if (AdSwitchConfig.isSecondaryStrategyOn()) {
            lastSource = StringTransformUtils.transformString("");
        } else if (AdSwitchConfig.isBasePriceStrategyOn()) {
            lastSource = StringTransformUtils.transformString("");
            prefix = StringTransformUtils.transformString("");
        } else {
            lastSource = "";
        }
        statTag = prefix + StringTransformUtils.transformString("") + adPlatform + StringTransformUtils.transformString("") + adRequestConfig.getRequestTag() + StringTransformUtils.transformString("") + sourceType + StringTransformUtils.transformString("") + lastSource + StringTransformUtils.transformString("");
    }

    @Override
    public boolean tryShow() {
        // This tier never reports a shown ad, and showAd does nothing, so showing is left to other
        // loaders.
        return false;
    }

    @Override
    protected boolean tryPreemptLoader(AdLoader preemptLoader) {

        return false;
    }

    @Override
    public void showAd(Activity activity, final int adType) {

    }

    @Override
    protected void onLoaderSwitch(AdLoader curFailLoader, AdLoader newLoader) {
        if (curFailLoader != null) {
            double lastCrossInsertEcpm = curFailLoader.getEcpm();
            // A missing threshold counts as 0, so with the eCPM strategy on, a loader with eCPM 0
            // or below is dropped.
            double threshold = 0;
            if (AdSwitchConfig.getEcpmThreshold() != null) {
                threshold = AdSwitchConfig.getEcpmThreshold();
            }
            if (AdSwitchConfig.isEcpmStrategyOn()) {     // ecpm策略开关
                // ECPM小于策略阈值
                if (lastCrossInsertEcpm <= threshold) {
                    clearLoader(curFailLoader);
                    return;
                } else {
                    // This calls super directly because this class's own reportLoadError returns
                    // early while the eCPM strategy is on.
                    super.reportLoadError(curFailLoader);
                }
            }

            if (AdSwitchConfig.isBasePriceStrategyOn()) {
                Double basePriceThreshold = AdSwitchConfig.getBasePriceThreshold();
                // The test is strict and skipped when no threshold is set: with threshold 3, an
                // eCPM of 3 is kept.
                if (basePriceThreshold != null && lastCrossInsertEcpm < basePriceThreshold) {
                    clearLoader(curFailLoader);
                    return;
                } else {
                    super.reportLoadError(curFailLoader);
                }
            }
            // The loader is detached before it is cached and marked, so it leaves this tier even
            // when it loaded successfully.
            clearLoader(curFailLoader);
            notifyListener(adListener, curFailLoader);
            onLoaderFailed(curFailLoader);
        }

    }

    @Override
    protected void reportLoadError(AdLoader theLoader) {
        if (AdSwitchConfig.isEcpmStrategyOn()) {
            return;
        }
        super.reportLoadError(theLoader);
    }


    /** Takes the loader out of this tier. */
    private void clearLoader(AdLoader loader) {
        detachLoader(loader);
    }

    /** The preloaded ad goes to the worker's cache and the worker hears it has one. */
    private void notifyListener(IAdListener2 listener, AdLoader loader) {
        // A loader whose load failed is neither cached nor announced to the listener.
        if (!loader.loadSucceed) {
            return;
        }
        putLoaderCache(cacheKey, loader);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /** The loader is done with in this tier. */
    private void onLoaderFailed(AdLoader loader) {
        loader.markParentHasProcess();
    }
}
