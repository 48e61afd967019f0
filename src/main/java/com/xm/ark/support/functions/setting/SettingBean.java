package com.xm.ark.support.functions.setting;

import java.io.Serializable;

/**
 * 设置界面的启动配置
 */
public class SettingBean implements Serializable {
}
