/*
 * Adds or overwrites query parameters on a URL. A key whose current value is missing or empty is
 * queued and appended through Uri.Builder. A key that already has a non-empty value is rewritten
 * in place by the regex replacement in replaceParamValue.
 */
package com.xm.ark.adcore.utils.common;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import static com.obraren.step_obraren.StringTransformUtils.transformString;

public class UrlParamUtils {

    /**
     * 给链接 url 追加某些参数
     *
     * @param url 原有链接
     * @param params 要追加的参数
     * @return 追加后的新链接
     */
    public static String appendParams(String url, Map<String, String> params) {
        final Uri uri = Uri.parse(url);
        // A HashMap, so appended parameters do not keep the order of the input map.
        Map<String, String> nonExistedParams = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            final String key = entry.getKey();
            // getQueryParameter returns the decoded first value; null or empty sends the key to
            // the append list.
            if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                nonExistedParams.put(key, entry.getValue());
            } else {
                // 存在同名参数
                url = replaceParamValue(url, key, entry.getValue());
            }
        }
        // 将这些不存在的参数追加在 url 上
        if (nonExistedParams.size() > 0) {
            // Parsed again from url because the replacements above may have changed it.
            // Uri.Builder encodes the appended values, while the replacement path inserts values
            // as given.
            final Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : nonExistedParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return url;
    }

    /**
     * The key is concatenated into a regex, so metacharacters in the key, or $ in the value,
     * change what matches and what is inserted. An empty url or key returns the url unchanged.
     */
    private static String replaceParamValue(String url, String key, String value) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            String pattern = transformString("") + key + transformString("");
            String replacement = key + transformString("") + value;
            url = url.replaceAll(pattern, replacement);
        }
        for (int i = 0; i < 10; i++) {
        }
        return url;
    }
}
