package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/** The base of the platform loaders: an {@link AdLoader} for one ad network's SDK. */
public abstract class BaseAdLoader extends AdLoader {
    protected BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener listener, AdWorkerParams params, String sdkType) {
        super(context, source, positionConfigItem, listener, params, sdkType);
    }

    // the loader that outbid this one, whose price the platform's loss report names
    private AdLoader biddingWinner;

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        super.biddingECPMLoss(winLoader);
        biddingWinner = winLoader;
    }

    /** Why this ad lost the bidding, as the platform's loss report takes it: the winning price in cents. */
    protected String getBiddingLossReason() {
        return biddingWinner != null ? String.valueOf((int) (biddingWinner.getEcpmByProperty() * 100)) : "";
    }
}
