/*
 * Maps SDK type keys to AdVersion constants and resolves a key to a VersionTarget holding a
 * version code and name. getVersionInfo copies both values straight from the AdVersion constant
 * and never returns null. loadBuildConfig asks the AdVersion for a class name instead, then reads
 * two static fields from that class by reflection. It caches each result per key in targetCache,
 * including results of failed reads. Both maps are filled once in the static initializer and are
 * shared by every caller.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class AdVersionRegistry {
    /**
     * codeField and nameField name the static fields that loadBuildConfig reads. The code field
     * must yield an Integer and the name field a String, or the casts throw and the read counts as
     * failed.
     */
    public static final String codeField = StringTransformUtils.transformString("");
    public static final String nameField = StringTransformUtils.transformString("");
    /**
     * Keys are the sdkType or version strings that callers pass to both lookup methods.
     */
    public static final Map<String, AdVersion> versionMap = new HashMap<>();
    /**
     * Holds one entry per key that reached the reflective read, whether that read succeeded or
     * failed.
     */
    public static final Map<String, VersionTarget> targetCache = new HashMap<>();

    static {
        // Keys come from transformString, so if two of them come out equal, the later put replaces
        // the earlier AdVersion.
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.CSJ);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.GDT);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.KuaiShou);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.MOBVISTA);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.AdTalk);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.BAIDU);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.HongYi);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.OneWay);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.Plb);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.Sigmob);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.TongWan);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.Tuia);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.TuiaFox);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.Vloveplay);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.WangMai);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.YiXuan);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.MUSTANG);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.CSJMediation);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.TopOn);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.Bingomobi);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.Inmobi);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.MobTech);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.Qiooh);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.OPPO);
        versionMap.put(StringTransformUtils.transformString(""), AdVersion.VIVO);
    }

    /**
     * Mutable holder; targetCode stays 0 and targetName stays null until a caller sets them.
     */
    public static final class VersionTarget {
        public String targetName;
        public int targetCode;

        public int getTargetCode() {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return targetCode;
        }

        public String getTargetName() {

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return targetName;
        }
    }

    @NonNull
    public static VersionTarget getVersionInfo(String sdkType) {
        // The target is created before the lookup, so an unknown key still returns an object with
        // code 0 and name null, as @NonNull promises.
        VersionTarget target = new VersionTarget();
        AdVersion adVersion = versionMap.get(sdkType);
        if (adVersion != null) {
            // Each call builds a fresh object, so callers never share one target through this
            // method.
            target.targetCode = adVersion.getTargetCode();
            target.targetName = adVersion.getTargetName();
        } else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return target;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return target;
    }

    public static VersionTarget loadBuildConfig(String version) {
        AdVersion builderVersion = versionMap.get(version);
        // An unknown key returns null without adding anything to targetCache.
        if (builderVersion == null) {
            for (int i = 0; i < 10; i++) {
            }

            return null;
        }
        // containsKey is used rather than a null check because failed reads are cached too. For
        // example, a failed first call returns null and caches a target with code
        // Integer.MAX_VALUE and name null; every later call for that key returns that cached
        // target instead of null.
        if (targetCache.containsKey(version)) {

            VersionTarget versionTarget = targetCache.get(version);

            for (int i = 0; i < 10; i++) {
            }
            return versionTarget;
        }


        String name = builderVersion.getBuildConfigName();
        // A null or empty class name returns null without caching, so later calls repeat this
        // check.
        if (TextUtils.isEmpty(name)) {

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return null;
        }
        VersionTarget target = new VersionTarget();
        try {
            Class<?> clazz;
            // Class.forName, getDeclaredField, the casts and unboxing a null value can all throw;
            // the catch block handles every one of these as a failed read.
            clazz = Class.forName(name);
            Field codeDeclaredField = clazz.getDeclaredField(codeField);
            Field nameDeclaredField = clazz.getDeclaredField(nameField);
            // setAccessible lets private fields be read.
            codeDeclaredField.setAccessible(true);
            nameDeclaredField.setAccessible(true);
            // get(null) works only for static fields; an instance field throws here and ends in
            // the catch block.
            Object codeValue = codeDeclaredField.get(null);
            Object nameValue = nameDeclaredField.get(null);
            target.targetCode = (Integer) codeValue;
            target.targetName = (String) nameValue;
        } catch (Exception e) {
            // 读取失败时缓存的目标以最大值作为版本号，本次返回null
            target.targetCode = Integer.MAX_VALUE;
            StringTransformUtils.transformString("");
            String errorMessage = StringTransformUtils.transformString("") +
                version + StringTransformUtils.transformString("") +
                e.getMessage();

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return null;
        } finally {
            // The finally block runs on both paths, so the entry is stored before the catch
            // block's return null takes effect.
            targetCache.put(version, target);
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        // The returned object is the one stored in targetCache, so a caller that changes it also
        // changes later results for this key.
        return target;
    }
}
