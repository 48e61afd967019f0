/*
 * A bean for one pending install. Its getters and setters do no checks, and only isExpired
 * computes anything.
 */
package unnamed;

/**
 * 点击下载类广告后等待安装的应用：包名、点击时间与广告信息；点击一天后不再等待
 */
public class PendingInstallRecord {

    private static final long EXPIRE_TIME = 24 * 60 * 60 * 1000L;

    private String packageName;

    private long clickTime;

    private String adBeanJson;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public String getAdBeanJson() {
        return adBeanJson;
    }

    public void setAdBeanJson(String adBeanJson) {
        this.adBeanJson = adBeanJson;
    }

    public boolean isExpired() {
        // The record expires only when strictly more than 86,400,000 ms have passed since the
        // click, and an unset clickTime of 0 counts as expired.
        return System.currentTimeMillis() - clickTime > EXPIRE_TIME;
    }
}
