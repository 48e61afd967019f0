/*
 * Reads and writes int values in the app's default PrefsStore, taking the context from CommonApp
 * on each call; a write puts the value and then calls apply() on that same store.
 */
package com.quavafen.stepaward.business.utils;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.base.utils.PrefsStore;

/** Values of the app's default preferences ({@link PrefsStore#getDefaultInstance}). */
public class PrefsUtils {

    public static int getInt(String key, int defValue) {
        return PrefsStore.getDefaultInstance(CommonApp.getInstance().getContext()).getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        PrefsStore store = PrefsStore.getDefaultInstance(CommonApp.getInstance().getContext());
        store.putInt(key, value);
        store.apply();
    }
}
