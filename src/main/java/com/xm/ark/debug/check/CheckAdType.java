package com.xm.ark.debug.check;

import com.xm.ark.adcore.ad.loader.AdVersion;

/**
 * 需要检查版本的广告平台：版本登记表中的名字、显示名、最低可发布版本
 */
enum CheckAdType {
    CSJ(AdVersion.CSJ, "1"),
    GDT(AdVersion.GDT, "1"),
    KUAISHOU(AdVersion.KuaiShou, "1"),
    BAIDU(AdVersion.BAIDU, "1");

    private final AdVersion adVersion;
    private final String version;

    CheckAdType(AdVersion adVersion, String version) {
        this.adVersion = adVersion;
        this.version = version;
    }

    String getFileName() {
        return adVersion.name();
    }

    String getName() {
        return adVersion.name();
    }

    String getVersion() {
        return version;
    }

    int getMinVersionCode() {
        return Integer.parseInt(version);
    }
}
