package com.xm.ark.deviceActivate;

import android.content.pm.PackageManager;

import com.xm.ark.adcore.core.AdSdkFacade;

import java.util.List;

/**
 * 激活接口下发的应用包名中，本机已安装的那个
 */
public class InstalledAppCache {

    private static final InstalledAppCache INSTANCE = new InstalledAppCache();

    private volatile String installedApp;

    public static InstalledAppCache getInstance() {
        return INSTANCE;
    }

    public void updateInstalledApps(List<String> packageNameList) {
        installedApp = null;
        if (packageNameList == null || AdSdkFacade.getApplication() == null) {
            return;
        }
        PackageManager pm = AdSdkFacade.getApplication().getPackageManager();
        for (String packageName : packageNameList) {
            try {
                pm.getPackageInfo(packageName, 0);
                installedApp = packageName;
                return;
            } catch (Exception ignored) {
            }
        }
    }

    public String getInstalledApp() {
        return installedApp;
    }
}
