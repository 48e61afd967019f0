/*
 * Provides a PlatformAdLoader that keeps the superclass loading path unchanged. On load failure it
 * picks a label for the failing source and formats a message with the class name, scene ad id,
 * position id and that label. The label is sourceType, or adPlatform when sourceType is empty or
 * equals the string from StringTransformUtils.transformString.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.Locale;

public class DefaultAdLoader extends PlatformAdLoader {

    protected DefaultAdLoader(Context context,
                              AdSource source,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener,
                              AdWorkerParams adWorkerParams,
                              String innerSdkSourceCode) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, innerSdkSourceCode);
        StringTransformUtils.transformString("");
        String strLog = StringTransformUtils.transformString("") + sourceType;
    }

    @Override
    public void loadAfterInit() {
        // All loading work is done by the superclass.
        super.loadAfterInit();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onLoadAdFailed(String error) {
        // TextUtils.isEmpty covers both null and empty sourceType, so adPlatform is used in those
        // cases as well as for the transformed string value.
        String strSourceType = TextUtils.isEmpty(sourceType) || StringTransformUtils.transformString("").equals(sourceType)
                ? adPlatform : sourceType;
        // Locale.CHINA fixes the formatting locale, so the message does not vary with the device's
        // default locale.
        String strLog = String.format(Locale.CHINA, StringTransformUtils.transformString(""),
                DefaultAdLoader.class.getSimpleName(), sceneAdId, positionId, strSourceType);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
