/*
 * Wraps a private SharedPreferences file that holds the tab list as a JSON string, plus a pop-ups
 * flag and its count. Writes go through apply(), so they are queued to disk without blocking.
 */
package com.quavafen.stepaward.module.main.model;

import android.content.Context;
import android.content.SharedPreferences;

/** The main screen's cache: the last tab list (as JSON) and the pop-ups A/B config. */
public class MainCacheDataModel {

    private static final String PREFS = "main_cache_data";
    private static final String KEY_TABS_JSON = "main_tabs_json";
    private static final String KEY_POP_UPS = "ab_pop_ups";
    private static final String KEY_POP_UPS_NUM = "ab_pop_ups_num";

    private final SharedPreferences prefs;

    public MainCacheDataModel(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveTabsJson(String json) {
        prefs.edit().putString(KEY_TABS_JSON, json).apply();
    }

    public String getTabsJson() {
        // Returns null when no tab list has been saved yet.
        return prefs.getString(KEY_TABS_JSON, null);
    }

    public void savePopUpsConfig(boolean popUps, int num) {
        // Both values go in one edit, so they are written together.
        prefs.edit().putBoolean(KEY_POP_UPS, popUps).putInt(KEY_POP_UPS_NUM, num).apply();
    }
}
