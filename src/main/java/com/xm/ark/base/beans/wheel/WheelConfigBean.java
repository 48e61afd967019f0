package com.xm.ark.base.beans.wheel;

import java.io.Serializable;

/**
 * 转盘页的配置：由跳转协议的 JSON 解析而来，作为 Intent 的附加数据传给页面
 */
public class WheelConfigBean implements Serializable {
}
