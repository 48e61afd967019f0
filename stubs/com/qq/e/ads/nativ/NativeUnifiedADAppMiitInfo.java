// Stand-in for the GDT (Tencent Youlianghui) ad SDK: the app details an app-download native ad carries.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADAppMiitInfo {
    String getAppName();

    String getAuthorName();

    String getVersionName();

    String getPrivacyAgreement();

    String getPermissionsUrl();
}
