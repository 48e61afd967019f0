/*
 * A loader that serves no ad. It shows nothing and reports AdSourceType.ERROR. On load it records
 * a failure statistic naming the ad type, source type and platform, then calls loadNext. Its
 * constructor accepts a null ad source and replaces it with an EmptyAdSource.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.EmptyAdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringTransformUtils;

public class PlatformAdLoader extends AdLoader {

    protected String sourceType;
    protected String adPlatform;
    protected AdSource source;

    protected PlatformAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams adWorkerParams, String sdkType) {
        super(context, adSource, configItem, listener, adWorkerParams, sdkType);
        // A null adSource gives an empty source type and an EmptyAdSource, so getSource never
        // returns null. configItem must not be null.
        this.sourceType = adSource != null ? adSource.getSourceType() : "";
        this.adPlatform = configItem.getAdPlatform();
        this.source = adSource != null ? adSource : new EmptyAdSource();
    }

    @Override
    protected void doShow(Activity activity) {

    }

    @Override
    protected AdSourceType getAdSourceType() {

        return AdSourceType.ERROR;
    }

    @Override
    public void loadAfterInit() {
        // No ad request is made: the failure is recorded before loadNext is called.
        loadFailStat(StringTransformUtils.transformString("") + adType + StringTransformUtils.transformString("") + sourceType + StringTransformUtils.transformString("") + adPlatform + StringTransformUtils.transformString(""));
        loadNext();

    }

    @Override
    public AdSource getSource() {

        return source;
    }

}
