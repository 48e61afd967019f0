/*
 * Helpers for the analytics layer. They normalise the device manufacturer against a short list,
 * copy or merge JSONObject keys (the merge ignores case), push product, channel, version and
 * OS-level properties to SensorsDataTracker, and choose between two ints by a status code. The
 * methods are static and independent, sharing only the manufacturer list, which is filled once
 * when the class loads. The copy and merge helpers swallow exceptions, so a failure partway leaves
 * the target partly written.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsDataAUtils {
    /**
     * Filled by an anonymous ArrayList initializer with three transformed names. When two entries
     * match ignoring case, the list order decides which spelling is returned.
     */
    private static final List<String> knownManufacturers = new ArrayList<String>() {
        {
            add(StringTransformUtils.transformString(""));
            add(StringTransformUtils.transformString(""));
            add(StringTransformUtils.transformString(""));
        }
    };

    public static String getSupportedManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        // A null manufacturer becomes a transformed default, and a non-null one is trimmed, so "
        // Foo " is compared as "Foo".
        if (manufacturer == null) manufacturer = StringTransformUtils.transformString("");
        else
            manufacturer = manufacturer.trim();
        try {
            if (!TextUtils.isEmpty(manufacturer)) {
                for (String knownMan: knownManufacturers) {
                    // The match ignores case but returns the list's own spelling, so a name
                    // reported in upper case comes back in the list's casing.
                    if (knownMan.equalsIgnoreCase(manufacturer)) {
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return knownMan;
                    }
                }
            }
        } catch (Exception ignored) {

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // With no match, or an empty name, the trimmed value is returned unchanged.
        return manufacturer;
    }

    /**
     * Copies values shallowly: nested objects are shared, and keys already in to are overwritten.
     * A null from returns without touching to.
     */
    public static void copyJson(JSONObject from, JSONObject to) {
        if (from == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        try {
            Iterator<String> keys = from.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // An exception stops the loop, and keys copied before it remain in to.
                to.put(key, from.get(key));
            }
        } catch (Exception e) {

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 移除key相同(忽略大小写)的数据
     */
    public static void mergeJsonIgnoreCase(JSONObject from, JSONObject to) {
        // Unlike copyJson, a null from throws inside the try and is swallowed. Example: merging
        // from {"Name":1} into {"name":0,"x":2} gives {"x":2,"Name":1}.
        try {
            Iterator<String> keys = from.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A fresh iterator is taken for each from-key, and the break right after remove
                // keeps it from being advanced over the changed object.
                Iterator<String> keysTo = to.keys();
                while (keysTo.hasNext()) {
                    String toKey = keysTo.next();
                    // Only the first case-insensitive match is removed; an empty from-key skips
                    // removal and is simply put.
                    if (!TextUtils.isEmpty(key) && key.toLowerCase().equals(toKey.toLowerCase())) {
                        to.remove(toKey);
                        break;
                    }
                }
                to.put(key, from.get(key));
            }
        } catch (Exception e) {

        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 上报设备信息（只设置一次）
     */
    public static void reportDeviceInfo() {
        // Product id and channel are each put twice under separate transformed keys, together with
        // the app version code and SDK_INT.
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringTransformUtils.transformString(""), AdSdkFacade.getPrdid());
            obj.put(StringTransformUtils.transformString(""), AdSdkFacade.getPrdid());
            obj.put(StringTransformUtils.transformString(""), AdSdkFacade.getChannel());
            obj.put(StringTransformUtils.transformString(""), AdSdkFacade.getChannel());
            obj.put(StringTransformUtils.transformString(""), AppUtils.getAppVersionCode());
            obj.put(StringTransformUtils.transformString(""), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException partway still lets the properties put so far be sent.
        SensorsDataTracker.getInstance().profileSetOnce(obj);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 上报应用信息
     */
    public static void reportAppInfo(){
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringTransformUtils.transformString(""), AdSdkFacade.getPrdid());
            obj.put(StringTransformUtils.transformString(""), AdSdkFacade.getChannel());
            obj.put(StringTransformUtils.transformString(""), AppUtils.getAppName());
            // Unlike reportDeviceInfo, the upload sits inside the try, so a JSONException skips it
            // entirely.
            SensorsDataTracker.getInstance().profileSet(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * first 为 0 或 2 时返回 fallback，否则返回 second
     */
    public static int pickOrFallback(int first, int second, int fallback) {
        int value;
        // For example, pickOrFallback(1, 5, 9) returns 5, while pickOrFallback(2, 5, 9) returns 9;
        // negative values count as neither 0 nor 2.
        if (first != 0 && first != 2) {
            value = second;
        } else {
            value = fallback;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * first 为 0 或 2 时返回 second，否则返回 fallback
     */
    public static int pickOrFallbackInverse(int first, int second, int fallback) {
        int value;
        // The mirror of pickOrFallback: pickOrFallbackInverse(1, 5, 9) returns 9, and
        // pickOrFallbackInverse(0, 5, 9) returns 5.
        if (first != 0 && first != 2) {
            value = fallback;
        } else {
            value = second;
        }
        for (int i = 0; i < 10; i++) {

        }
        return value;
    }
}
