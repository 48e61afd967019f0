package com.quavafen.stepaward.business.utils;

/**
 * Which SDK the app's log lines are written for; set once at start-up.
 */
public class SDKLogcatUtil {

    public enum SdkType {
        SCENE
    }

    private static SdkType sdkType;

    public static void setSdkType(SdkType type) {
        sdkType = type;
    }

    public static SdkType getSdkType() {
        return sdkType;
    }
}
