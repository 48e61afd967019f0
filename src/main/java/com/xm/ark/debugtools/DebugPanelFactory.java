package com.xm.ark.debugtools;

import android.content.Context;

/**
 * 创建调试入口面板
 */
public class DebugPanelFactory {

    public static DebugPanel create(Context context) {
        return new DebugPanel(context);
    }
}
