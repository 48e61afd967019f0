package com.xm.wifi.page;

/**
 * 按链接打开应用内页面
 */
public interface PageLauncher {

    /**
     * @return 已打开
     */
    boolean doLaunch(String url);

    /**
     * @return 链接是壳页面承载的 Fragment 页面
     */
    boolean checkLaunchARouterShellActivity(String url);

    void launchARouterShellActivity(String url);
}
