/*
 * Plain holder read by CheckUpgradeDialog, where getIsNeedForceUpdate decides whether the later
 * and close buttons are hidden and cancelling is blocked. Unset fields default to a null url, 0
 * and false.
 */
package com.obraren.tool.forceupgrade.bean;

/**
 * 升级信息（fastjson 解析）：安装包地址、需升级的最高版本号、是否强制升级
 */
public class UpgradeBean {

    private String url;
    private int maxVersion;
    private boolean isNeedForceUpdate;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(int maxVersion) {
        this.maxVersion = maxVersion;
    }

    public boolean getIsNeedForceUpdate() {
        return isNeedForceUpdate;
    }

    public void setIsNeedForceUpdate(boolean isNeedForceUpdate) {
        this.isNeedForceUpdate = isNeedForceUpdate;
    }
}
