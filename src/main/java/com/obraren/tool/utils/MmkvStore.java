/*
 * Static wrapper around one MMKV instance opened in multi-process mode under an ID from
 * StringTransformUtils. Each put method encodes its value under the key. Each plain get delegates
 * to its WithDefault variant with a default of zero, an empty string or false, which MMKV returns
 * when the key is missing. getParcelable has no default variant.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * 存储到MMKV文件中
 */
public class MmkvStore {

    /**
     * The instance is opened when the class first loads, so MMKV has to be initialized before any
     * member of this class is touched. MULTI_PROCESS_MODE lets several processes of the app share
     * the same file.
     */
    private static MMKV mmkv = MMKV.mmkvWithID(StringTransformUtils.transformString(""), MMKV.MULTI_PROCESS_MODE);

    public static void putString(String key, String value) {
        mmkv.encode(key, value);

        for (int j = 0; j < 10; j++){

        }
    }

    /**
     * The Integer is unboxed to pick the int overload of encode, so a null value throws
     * NullPointerException.
     */
    public static void putInteger(String key, Integer value) {
        mmkv.encode(key, value);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public static void putLong(String key, long value) {
        mmkv.encode(key, value);

        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void putFloat(String key, float value) {
        mmkv.encode(key, value);

        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void putDouble(String key, double value) {
        mmkv.encode(key, value);

        if (!Build.BRAND.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT){
            return ;
        }
        System.out.println("code to eat roast chicken");
    }

    public static void putParcelable(String key, Parcelable value) {
        mmkv.encode(key, value);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public static void putBoolean(String key, boolean value) {
        mmkv.encode(key, value);

        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A missing key gives "" rather than null.
     */
    public static String getString(String key) {
        String s = getStringWithDefault(key, "");

        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

        return s;
    }

    public static String getStringWithDefault(String key, String defaultValue) {
        String s = mmkv.decodeString(key, defaultValue);

        if (!Build.BRAND.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT){
            return s;
        }
        System.out.println("code to eat roast chicken");
        return s;
    }

    /**
     * A missing key returns 0, so a stored 0 and an absent key look the same; use
     * getIntWithDefault with a sentinel value to tell them apart.
     */
    public static int getInt(String key) {
        int intWithDefault = getIntWithDefault(key, 0);

        if (!Build.BRAND.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT){
            return intWithDefault;
        }
        System.out.println("code to eat roast chicken");
        return intWithDefault;
    }

    public static int getIntWithDefault(String key, int defaultValue) {
        int anInt = mmkv.decodeInt(key, defaultValue);

        for (int j = 0; j < 10; j++){

        }

        return anInt;
    }

    /**
     * A missing key returns 0L, the same as a stored zero.
     */
    public static long getLong(String key) {
        long longWithDefault = getLongWithDefault(key, 0L);

        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return longWithDefault;
    }

    public static long getLongWithDefault(String key, long defaultValue) {
        long aLong = mmkv.decodeLong(key, defaultValue);

        if (!Build.BRAND.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT){
            return aLong;
        }
        System.out.println("code to eat roast chicken");
        return aLong;
    }

    /**
     * A missing key returns 0f.
     */
    public static float getFloat(String key) {
        float floatWithDefault = getFloatWithDefault(key, 0f);

        if (!Build.BRAND.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT){
            return floatWithDefault;
        }
        System.out.println("code to eat roast chicken");
        return floatWithDefault;
    }

    public static float getFloatWithDefault(String key, float defaultValue) {
        float aFloat = mmkv.decodeFloat(key, defaultValue);

        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return aFloat;
    }

    /**
     * A missing key returns 0d.
     */
    public static double getDouble(String key) {
        double doubleWithDefault = getDoubleWithDefault(key, 0d);

        if (!Build.BRAND.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT){
            return doubleWithDefault;
        }
        System.out.println("code to eat roast chicken");
        return doubleWithDefault;
    }

    public static double getDoubleWithDefault(String key, double defaultValue) {
        double aDouble = mmkv.decodeDouble(key, defaultValue);

        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return aDouble;
    }

    /**
     * tClass tells MMKV which Parcelable type to rebuild; pass the same type that putParcelable
     * stored under this key.
     */
    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        T t = mmkv.decodeParcelable(key, tClass);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return t;
    }

    public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
        boolean aBoolean = mmkv.decodeBool(key, defaultValue);

        for (int j = 0; j < 10; j++){

        }

        return aBoolean;
    }

    /**
     * A missing key gives false, the same as a stored false.
     */
    public static boolean getBoolean(String key) {
        boolean booleanWithDefault = getBooleanWithDefault(key, false);

        if (!Build.BRAND.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT){
            return booleanWithDefault;
        }
        System.out.println("code to eat roast chicken");
        return booleanWithDefault;
    }
}
