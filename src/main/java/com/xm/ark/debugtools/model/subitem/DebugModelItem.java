/*
 * Base type for debug panel rows; each subclass builds its own view when the panel asks for it.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

/**
 * 调试面板中的一行：由各个 Fac 创建，面板展示时生成自己的视图
 */
public abstract class DebugModelItem {

    public abstract View createView(Context context);
}
