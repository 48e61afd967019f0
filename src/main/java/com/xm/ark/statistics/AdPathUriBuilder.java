/*
 * Appends two query parameters to a URI string, the activity entrance and the activity source
 * taken from a SceneAdPath, and returns the rebuilt string.
 */
package com.xm.ark.statistics;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringTransformUtils;

public class AdPathUriBuilder {
    /**
     * Null or empty input is returned as it is, without parsing and without reading sceneAdPath.
     * Any other input needs a non-null sceneAdPath, and each parameter is added with a key
     * produced by StringTransformUtils.
     */
    public static String appendAdPathParams(String str, SceneAdPath sceneAdPath) {
        if (TextUtils.isEmpty(str)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return str;
        }
        final Uri.Builder buildUpon = Uri.parse(str).buildUpon();
        buildUpon.appendQueryParameter(StringTransformUtils.transformString(""), sceneAdPath.getActivityEntrance());
        buildUpon.appendQueryParameter(StringTransformUtils.transformString(""), sceneAdPath.getActivitySource());
        final String string = buildUpon.toString();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return string;
    }
}
