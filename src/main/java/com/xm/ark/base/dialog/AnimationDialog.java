/*
 * Base dialog that builds an untitled window with a transparent background from a subclass layout,
 * then lets the subclass bind its views in init. Each call to show plays a 200 ms animation on the
 * content view: it scales up from 80% about the center while fading in.
 */
package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * 弹出时带缩放、渐显动画的对话框：子类给出布局，在 init 里初始化视图
 */
public abstract class AnimationDialog extends Dialog {

    public AnimationDialog(@NonNull Context context) {
        super(context);
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResource());
        Window window = getWindow();
        if (window != null) {
            // The transparent background lets the layout's own shape show instead of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Runs after setContentView, so the subclass's findViewById calls can find the layout's
        // views.
        init();
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // The animation is skipped when the window or its content view is not available; the
        // dialog still shows.
        View content = window == null ? null : window.findViewById(android.R.id.content);
        if (content != null) {
            AnimationSet animation = new AnimationSet(true);
            // Scales from 0.8 to 1 on both axes, with the pivot at 0.5, 0.5 of the view itself, so
            // it grows from its center.
            animation.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
            animation.addAnimation(new AlphaAnimation(0f, 1f));
            animation.setDuration(200);
            content.startAnimation(animation);
        }
    }

    /**
     * 直接关闭，不播放动画
     */
    public void dismissNoAnimation() {
        // Calls Dialog.dismiss directly, so any dismiss override a subclass adds is bypassed.
        super.dismiss();
    }
}
