/*
 * Keeps the widget guide's state in one lazily created SharePrefenceUtils store: boolean flags,
 * plus day markers saved as Calendar.DAY_OF_YEAR (1 to 366). The day checks compare the stored
 * number with today's. For example, a marker saved on day 45 passes only when today's DAY_OF_YEAR
 * is also 45. Callers such as the guide dialog reach it through getInstance, so every caller
 * shares one store.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.Calendar;

class WidgetSpUtil {

    private static WidgetSpUtil instance = null;

    private SharePrefenceUtils prefs;

    private WidgetSpUtil(Context context) {
        prefs = new SharePrefenceUtils(context, StringTransformUtils.transformString(""));
    }

    /**
     * Only the context from the first call builds the store; contexts passed to later calls are
     * ignored.
     */
    public static WidgetSpUtil getInstance(Context context) {
        if(instance == null) {
            instance = new WidgetSpUtil(context);
        }
        return instance;
    }

    void saveFlag(boolean stateSet){
        prefs.putBoolean(StringTransformUtils.transformString(""), stateSet);
    }

    boolean isShownToday(){
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_YEAR);
        // Compares only the stored day number with today's, so the same number counts as today
        // whatever the time of day.
        return prefs.getInt(StringTransformUtils.transformString("")) == today;
    }

    void markDone() {
        prefs.putBoolean(StringTransformUtils.transformString(""), true);
    }

    boolean isDoneToday(){
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_YEAR);
        return prefs.getInt(StringTransformUtils.transformString("")) == today;
    }

    void markSeen() {
        prefs.putBoolean(StringTransformUtils.transformString(""), true);
    }

    boolean isFlagSet(){
        return prefs.getBoolean(StringTransformUtils.transformString(""), false);
    }

    void saveBrandFlag(boolean stateSet){
        prefs.putBoolean(StringTransformUtils.transformString(""), stateSet);
    }

    boolean isGuideEnabled(){
        return prefs.getBoolean(StringTransformUtils.transformString(""), false);
    }

    void saveToday() {
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_YEAR);
        // Writes today's day number, which the day checks later compare against.
        prefs.putInt(StringTransformUtils.transformString(""),today);
    }

    void recordToday() {
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringTransformUtils.transformString(""),today);
    }

    void clearFlag(){
        // Writes false explicitly instead of removing the key, so a default is no longer used for
        // it.
        prefs.putBoolean(StringTransformUtils.transformString(""), false);
    }

    boolean isFlagOnByDefault(){
        // Unlike the other getters, this one returns true when the key has never been written.
        return prefs.getBoolean(StringTransformUtils.transformString(""), true);
    }

    boolean isMarked() {
        return prefs.getBoolean(StringTransformUtils.transformString(""), false);
    }

    boolean isFlagOn() {
        return prefs.getBoolean(StringTransformUtils.transformString(""), false);
    }

    boolean isDelivered() {
        return prefs.getBoolean(StringTransformUtils.transformString(""), false);
    }
}
