package com.xm.ark.adcore.ad.view.style;

/**
 * The native ad style that shows a download ad's app details (version, developer, privacy
 * agreement, permissions), which the platform loader hands it from its ad.
 */
public class NativeAdStyle29 implements INativeAdRender {

    private String adAppVersionName;
    private String adAppAuthorName;
    private String adAppPrivacyAgreement;
    private String adAppPermissions;

    public void setAdAppVersionName(String adAppVersionName) {
        this.adAppVersionName = adAppVersionName;
    }

    public void setAdAppAuthorName(String adAppAuthorName) {
        this.adAppAuthorName = adAppAuthorName;
    }

    public void setAdAppPrivacyAgreement(String adAppPrivacyAgreement) {
        this.adAppPrivacyAgreement = adAppPrivacyAgreement;
    }

    public void setAdAppPermissions(String adAppPermissions) {
        this.adAppPermissions = adAppPermissions;
    }
}
