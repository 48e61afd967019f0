/*
 * Empty view that spans its parent's full width and takes the device status bar's height,
 * reserving that space in a layout.
 */
package com.quavafen.stepaward.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obraren.tool.utils.StatusBarUtils;

/**
 * Desc: 伪状态栏
 */
public class FakeStatusBar extends View {
    private void applyStatusBarHeight() {
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = StatusBarUtils.getStatusBarHeight(getContext().getResources());
        setLayoutParams(params);
        for (int i=0;i< 10;i++){}
    }

    public FakeStatusBar(Context context) {
        this(context, null);
    }

    public FakeStatusBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeStatusBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Posted because layout params are still null inside the constructor; the runnable runs
        // after the view is attached, once its parent has set them.
        post(() -> applyStatusBarHeight());
    }
}
