package com.xm.ark.base.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 工具
 */
public class JSONUtils {

    /**
     * 缩进排版后的 JSON 串，不是 JSON 时原样返回
     */
    public static String formatJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(4);
            }
            return new JSONObject(trimmed).toString(4);
        } catch (JSONException e) {
            return json;
        }
    }
}
