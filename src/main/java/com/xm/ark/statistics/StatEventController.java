/*
 * Network controller that hands statistics events to the StatCacheManager singleton. postEvent
 * moves the work onto a CommonCachedExecutors thread, which reaches saveEvent through
 * saveEventInternal. saveEvent can also be called directly to report on the caller's thread.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;

import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

import unnamed.StatCacheManager;

public class StatEventController extends BaseNetController {

    private void saveEventInternal(String eventName, JSONObject jsonObject) {
        saveEvent(eventName, jsonObject);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    protected StatEventController(Context context) {
        super(context);
    }

    /**
     * Overrides the base class name hook with a value computed by
     * StringTransformUtils.transformString.
     */
    @Override
    protected String getFunName() {
        final String transformString = StringTransformUtils.transformString("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return transformString;
    }

    /**
     * Reports on the calling thread through the StatCacheManager instance for this controller's
     * context.
     */
    public void saveEvent(String eventName, JSONObject jsonObject) {
        StatCacheManager.getInstance(mContext).report(eventName, jsonObject);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns before the event is reported, because the report runs later on an executor thread.
     * The lambda captures the same JSONObject, so changes the caller makes after this call can
     * show up in what is reported.
     */
    public void postEvent(final String eventName, final JSONObject jsonObject) {
        CommonCachedExecutors.runInThread(() -> StatEventController.this.saveEventInternal(eventName, jsonObject));
        for (int i = 0; i < 10; i++) {
        }
    }
}
