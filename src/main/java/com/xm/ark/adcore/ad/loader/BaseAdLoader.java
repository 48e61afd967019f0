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
}
