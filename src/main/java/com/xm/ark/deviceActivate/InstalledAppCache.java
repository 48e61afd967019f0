/*
 * Keeps, for the whole process, the first package from a server-given list that is installed on
 * this device. updateInstalledApps fills it, and getInstalledApp reads it later.
 */
package com.xm.ark.deviceActivate;

import android.content.pm.PackageManager;

import com.xm.ark.adcore.core.AdSdkFacade;

import java.util.List;

/**
 * 激活接口下发的应用包名中，本机已安装的那个
 */
public class InstalledAppCache {

    private static final InstalledAppCache INSTANCE = new InstalledAppCache();

    /**
     * Null until a lookup succeeds. It is volatile so that readers on other threads see what an
     * update wrote.
     */
    private volatile String installedApp;

    public static InstalledAppCache getInstance() {
        return INSTANCE;
    }

    /**
     * @return 是否找到了已安装的应用
     */
    public boolean updateInstalledApps(List<String> packageNameList) {
        // Cleared first, so a failed or empty lookup never leaves an earlier match behind.
        installedApp = null;
        if (packageNameList == null || AdSdkFacade.getApplication() == null) {
            return false;
        }
        PackageManager pm = AdSdkFacade.getApplication().getPackageManager();
        for (String packageName : packageNameList) {
            try {
                // getPackageInfo throws for a package that is not installed. The first entry that
                // does not throw wins, so list order decides.
                pm.getPackageInfo(packageName, 0);
                installedApp = packageName;
                return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public String getInstalledApp() {
        return installedApp;
    }
}
