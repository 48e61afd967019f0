// Stand-in for the GDT (Tencent Youlianghui) ad SDK: the global privacy setting.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    /** The stand-in collects nothing, so whether personalised ads are agreed to changes nothing here. */
    public static void setAgreePrivacyStrategy(boolean agree) {
    }
}
