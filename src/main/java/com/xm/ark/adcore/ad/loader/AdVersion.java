package com.xm.ark.adcore.ad.loader;

/**
 * The ad platforms whose SDK versions the registry knows, each with the BuildConfig class of its
 * module where the app has one (read by reflection); target code and name are filled from there.
 */
public enum AdVersion {
    CSJ("com.xm.ark.csjcore.BuildConfig"),
    GDT("com.xm.ark.gdtcore.BuildConfig"),
    KuaiShou("com.xm.ark.kuaishoucore.BuildConfig"),
    MOBVISTA(""),
    AdTalk(""),
    BAIDU("com.xm.ark.baiducore.BuildConfig"),
    HongYi(""),
    OneWay(""),
    Plb(""),
    Sigmob(""),
    TongWan(""),
    Tuia(""),
    TuiaFox(""),
    Vloveplay(""),
    WangMai(""),
    YiXuan(""),
    MUSTANG(""),
    CSJMediation(""),
    TopOn(""),
    Bingomobi(""),
    Inmobi(""),
    MobTech(""),
    Qiooh(""),
    OPPO(""),
    VIVO("");

    private final String buildConfigName;

    AdVersion(String buildConfigName) {
        this.buildConfigName = buildConfigName;
    }

    public String getBuildConfigName() {
        return buildConfigName;
    }

    /** The version code the module's BuildConfig declares (0 when the app has no such module). */
    public int getTargetCode() {
        Object code = readBuildConfig(AdVersionRegistry.codeField);
        return code instanceof Integer ? (Integer) code : 0;
    }

    public String getTargetName() {
        Object versionName = readBuildConfig(AdVersionRegistry.nameField);
        return versionName instanceof String ? (String) versionName : name();
    }

    private Object readBuildConfig(String field) {
        try {
            java.lang.reflect.Field f = Class.forName(buildConfigName).getDeclaredField(field);
            f.setAccessible(true);
            return f.get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
