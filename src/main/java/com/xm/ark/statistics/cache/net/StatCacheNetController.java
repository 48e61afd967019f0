/*
 * Fixes where statistics are posted. getHost passes the constant hostName to getHostXmsensors and
 * returns its result. flush and postJson only defer to the parent.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public final class StatCacheNetController extends AbstractStatCacheController {
    /**
     * Computed once when the class loads and shared by all instances.
     */
    private static final String hostName = StringTransformUtils.transformString("");

    public StatCacheNetController(Context context) {
        super(context);
    }

    @Override
    public void flush() {
        super.flush();
        
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected String getHost() {
        // Builds the URL on every call instead of caching it, so each post asks getHostXmsensors
        // again.
        String s = getHostXmsensors(hostName);
        
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    @Override
    public void postJson(JSONObject json) {
        super.postJson(json);
        
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
