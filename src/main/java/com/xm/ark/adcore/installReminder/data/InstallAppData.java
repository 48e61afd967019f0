/*
 * Mutable holder of seven string attributes of an app install record (install state, ad type,
 * placement, resource id, source, file path, package name). Each field is written only through its
 * setter, which does no validation, and read through its getter, so every field is null until it
 * is set. equals, hashCode and toString all read the fields through the getters in one fixed
 * order, which keeps them consistent: two equal instances always produce the same hash. Nothing is
 * synchronized, so an instance shared across threads needs outside coordination.
 */
package com.xm.ark.adcore.installReminder.data;

import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;

/**
 * No constructor is declared, so the implicit no-argument one is used and the fields are filled in
 * afterwards through the setters.
 */
public class InstallAppData {

    /**
     * 安装状态
     */
    private String installState;

    /**
     * 广告类型
     */
    private String adType;

    /**
     * 广告位 ID
     */
    private String adPlacement;

    /**
     * 广告资源 Id
     */
    private String adResourceId;

    /**
     * 广告源
     */
    private String adSource;

    /**
     * 下载文件路径
     */
    private String filePath;

    /**
     * 包名
     */
    private String packageName;

    /**
     * Lets a subclass refuse equality with plain instances. equals calls other.canEqual(this), so
     * both sides must accept each other, which keeps equals symmetric when a subclass overrides
     * this method to test for its own type.
     */
    protected boolean canEqual(Object other) {
        // Any instance of this class or of a subclass passes. null fails, because instanceof is
        // false for null.
        boolean result = other instanceof InstallAppData;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true before any field is compared.
        if (o == this) {
            return true;
        }
        // This check also rejects null, because instanceof is false for null.
        if (!(o instanceof InstallAppData)) {
            return false;
        }
        InstallAppData other = (InstallAppData) o;
        // The other object is asked, not this one, so a subclass that narrows canEqual can veto
        // the match even when this side is the base class.
        if (!other.canEqual(this)) {
            return false;
        }
        String thisInstallState = getInstallState();
        String otherInstallState = other.getInstallState();
        // Null-safe comparison: two nulls count as equal, a null against a non-null differs, and
        // otherwise String.equals decides. The six checks below repeat this pattern, one per
        // field, and return at the first mismatch.
        if (thisInstallState == null ? otherInstallState != null : !thisInstallState.equals(otherInstallState)) {
            return false;
        }
        String thisAdType = getAdType();
        String otherAdType = other.getAdType();
        if (thisAdType == null ? otherAdType != null : !thisAdType.equals(otherAdType)) {
            return false;
        }
        String thisAdPlacement = getAdPlacement();
        String otherAdPlacement = other.getAdPlacement();
        if (thisAdPlacement == null ? otherAdPlacement != null : !thisAdPlacement.equals(otherAdPlacement)) {
            return false;
        }
        String thisAdResourceId = getAdResourceId();
        String otherAdResourceId = other.getAdResourceId();
        if (thisAdResourceId == null ? otherAdResourceId != null : !thisAdResourceId.equals(otherAdResourceId)) {
            return false;
        }
        String thisAdSource = getAdSource();
        String otherAdSource = other.getAdSource();
        if (thisAdSource == null ? otherAdSource != null : !thisAdSource.equals(otherAdSource)) {
            return false;
        }
        String thisFilePath = getFilePath();
        String otherFilePath = other.getFilePath();
        if (thisFilePath == null ? otherFilePath != null : !thisFilePath.equals(otherFilePath)) {
            return false;
        }
        String thisPackageName = getPackageName();
        String otherPackageName = other.getPackageName();
        if (thisPackageName == null ? otherPackageName != null : !thisPackageName.equals(otherPackageName)) {
            return false;
        }
        // Reached only when all seven fields match.
        return true;
    }

    /**
     * Getters return the stored reference unchanged. equals, hashCode and toString read the fields
     * through them, so a subclass that overrides a getter changes all three methods together.
     */
    public String getAdPlacement() {
        String value = this.adPlacement;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public String getAdResourceId() {
        String value = this.adResourceId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public String getAdSource() {
        String value = this.adSource;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public String getAdType() {
        String value = this.adType;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public String getFilePath() {
        String value = this.filePath;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public String getInstallState() {
        String value = this.installState;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getPackageName() {
        String value = this.packageName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Folds the seven fields in the same order as equals, with multiplier 59 and 43 standing in
     * for a null field, so equal objects hash alike. Worked example with every field null: 43 + 59
     * = 102, then 102 * 59 + 43 = 6061, then 6061 * 59 + 43 = 357642, and so on. Later steps
     * exceed the int range and wrap around silently, which does no harm to hashing.
     */
    @Override
    public int hashCode() {
        String thisInstallState = getInstallState();
        // Equivalent to 1 * 59 + the field's hash, a seed of 1 folded into the first step.
        int result = (thisInstallState == null ? 43 : thisInstallState.hashCode()) + 59;
        String thisAdType = getAdType();
        result = result * 59 + (thisAdType == null ? 43 : thisAdType.hashCode());
        String thisAdPlacement = getAdPlacement();
        result = result * 59 + (thisAdPlacement == null ? 43 : thisAdPlacement.hashCode());
        String thisAdResourceId = getAdResourceId();
        result = result * 59 + (thisAdResourceId == null ? 43 : thisAdResourceId.hashCode());
        String thisAdSource = getAdSource();
        result = result * 59 + (thisAdSource == null ? 43 : thisAdSource.hashCode());
        String thisFilePath = getFilePath();
        result = result * 59 + (thisFilePath == null ? 43 : thisFilePath.hashCode());
        String thisPackageName = getPackageName();
        // Same formula as the steps above, with the null test written the other way round.
        return result * 59 + (thisPackageName != null ? thisPackageName.hashCode() : 43);
    }

    /**
     * Stores the value as given. null is accepted, and a null placement later compares equal only
     * to another null.
     */
    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAdType(String adType) {
        this.adType = adType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setInstallState(String installState) {
        this.installState = installState;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Interleaves eight separator strings, each produced by StringTransformUtils.transformString,
     * with the seven field values, in the same order as equals. A null field appears as the text
     * "null", because StringBuilder.append writes that for a null String argument.
     */
    @Override
    public String toString() {
        StringBuilder builderToString = new StringBuilder();
        builderToString.append(StringTransformUtils.transformString(""));
        builderToString.append(getInstallState());
        builderToString.append(StringTransformUtils.transformString(""));
        builderToString.append(getAdType());
        builderToString.append(StringTransformUtils.transformString(""));
        builderToString.append(getAdPlacement());
        builderToString.append(StringTransformUtils.transformString(""));
        builderToString.append(getAdResourceId());
        builderToString.append(StringTransformUtils.transformString(""));
        builderToString.append(getAdSource());
        builderToString.append(StringTransformUtils.transformString(""));
        builderToString.append(getFilePath());
        builderToString.append(StringTransformUtils.transformString(""));
        builderToString.append(getPackageName());
        builderToString.append(StringTransformUtils.transformString(""));
        return builderToString.toString();
    }
}
