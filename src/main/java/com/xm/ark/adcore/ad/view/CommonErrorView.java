/*
 * An error page holding one centred refresh button, whose click handling the caller supplies
 * through setRefrshBtClickListner.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * 网页加载失败时显示的错误页，带刷新按钮
 */
public class CommonErrorView extends FrameLayout {

    private final Button mRefreshButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The button is built in code with no text of its own. Both constructors reach this point.
        mRefreshButton = new Button(context);
        addView(mRefreshButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setRefrshBtClickListner(OnClickListener listener) {
        mRefreshButton.setOnClickListener(listener);
    }
}
