/*
 * Holds string constants for a device risk module. They cover a log tag, test and release domains,
 * default app keys for two security SDKs and a preferences file name. They also cover storage keys
 * for device checks (root, Xposed, emulator, VPN, USB debugging, accessibility, SIM, Wi-Fi, dual
 * apps), reward video limits and black and white list flags. Each value is decrypted once, when
 * the object is first initialized. @JvmField turns each one into a plain static field for Java
 * callers.
 */
package com.xm.ark.ext

import com.obraren.step_obraren.StringTransformUtils

object Consts {

    @JvmField
    val TAG = StringTransformUtils.decrypt("")

    // 数美测试域名
    @JvmField
    val URL_TEST = StringTransformUtils.decrypt("")

    // 数美正式域名
    @JvmField
    val URL_RELEASE = StringTransformUtils.decrypt("")

    // 数美默认AppKey
    @JvmField
    val DEFAULT_SHUMENG_APPKEY = StringTransformUtils.decrypt("")

    // 阿里安全默认appKey
    @JvmField
    val ALI_SECURITY_APPKEY = StringTransformUtils.decrypt("")

    // sp文件名
    @JvmField
    val SP_NAME = StringTransformUtils.decrypt("")

    //IP地址
    @JvmField
    val KEY_IP_ADDRESS = StringTransformUtils.decrypt("")

    //陀螺仪是否改变
    @JvmField
    val KEY_GYROSCOPE_CHANGED = StringTransformUtils.decrypt("")

    // 是否有双开app
    @JvmField
    val KEY_HAS_TWINS_APP = StringTransformUtils.decrypt("")

    //数美json字符串
    @JvmField
    val KEY_SHUMENG_JSON = StringTransformUtils.decrypt("")

    //是否是ROOT
    @JvmField
    val KEY_IS_ROOT = StringTransformUtils.decrypt("")

    //是否打开辅助功能
    @JvmField
    val KEY_IS_ACCESSIBILITY_ENABLED = StringTransformUtils.decrypt("")

    //是否打开USB调式
    @JvmField
    val KEY_IS_USB_DEBUG_SETTING = StringTransformUtils.decrypt("")

    //是否存在SIM卡
    @JvmField
    val KEY_IS_SIM_CARD_READY = StringTransformUtils.decrypt("")

    // 是否存在xposed
    @JvmField
    val KEY_IS_XPOSED_EXIST = StringTransformUtils.decrypt("")

    // 是否wifi连接
    @JvmField
    val KEY_IS_WIFI = StringTransformUtils.decrypt("")

    // 是否是模拟器
    @JvmField
    val KEY_IS_PHONE_EMULATOR = StringTransformUtils.decrypt("")

    // 是否vpn连接
    @JvmField
    val KEY_IS_VPN_CONNECTED = StringTransformUtils.decrypt("")

    // 上一次激励视频查询时间
    @JvmField
    val KEY_LAST_QUERY_TIME = StringTransformUtils.decrypt("")

    // 激励视频次数限制
    @JvmField
    val KEY_REWARD_VIDEO_LIMIT_COUNT = StringTransformUtils.decrypt("")

    // 当前激励视频次数
    @JvmField
    val KEY_CURRENT_REWARD_VIDEO_COUNT = StringTransformUtils.decrypt("")

    // 黑名单标识
    @JvmField
    val KEY_BLACK = StringTransformUtils.decrypt("")

    // 白名单标识
    @JvmField
    val KEY_WHITE = StringTransformUtils.decrypt("")

    // 用户风险信息
    @JvmField
    val KEY_USER_RISK_INFO = StringTransformUtils.decrypt("")

    // 支持激励视频广告位
    @JvmField
    val KEY_REWARD_VIDEO_AD_POSITION_ARRAY = StringTransformUtils.decrypt("")

    /**
     * This key holds a locally computed emulator status. It is kept separate from
     * KEY_IS_PHONE_EMULATOR above.
     */
    @JvmField
    val KEY_LOCAL_EMULATOR_STATUS1 = StringTransformUtils.decrypt("")

    /**
     * A second local emulator status key, stored apart from the first one.
     */
    @JvmField
    val KEY_LOCAL_EMULATOR_STATUS2 = StringTransformUtils.decrypt("")
}
