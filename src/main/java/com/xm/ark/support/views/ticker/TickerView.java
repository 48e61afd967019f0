/*
 * Text view that rolls from its current number to a new one. setText(String) animates a fraction
 * from 0 to 1 and writes each interpolated value, zero-padded to the target's length, through the
 * superclass setText. Both the old and new text must be non-empty digit strings under 19
 * characters; otherwise, or with animate false, the text is set at once.
 */
package com.xm.ark.support.views.ticker;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字滚动控件：新数字从当前值滚动到目标值，位数按目标文本补零
 */
public class TickerView extends AppCompatTextView {

    private static final long DURATION = 800;

    private ValueAnimator animator;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A CharSequence argument skips this overload and goes to TextView's own setText, which never
     * rolls.
     */
    public void setText(String text) {
        setText(text, true);
    }

    public void setText(String text, boolean animate) {
        if (animator != null) {
            // Cancelling first stops an unfinished roll from writing stale numbers over the new
            // value.
            animator.cancel();
            animator = null;
        }
        CharSequence current = getText();
        if (!animate || !isNumber(text) || !isNumber(current == null ? null : current.toString())) {
            super.setText(text);
            return;
        }
        long from = Long.parseLong(current.toString());
        long to = Long.parseLong(text);
        int width = text.length();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animationDuration);
        if (animationInterpolator != null) {
            animator.setInterpolator(animationInterpolator);
        }
        animator.addUpdateListener(a -> {
            float fraction = (float) a.getAnimatedValue();
            // From 5 to 120 at fraction 0.5: 5 + round(115 × 0.5) = 63, padded to width 3 as 063;
            // at fraction 1 it ends on exactly 120.
            long value = from + Math.round((to - from) * (double) fraction);
            super.setText(pad(value, width));
        });
        animator.start();
    }

    private static String pad(long value, int width) {
        StringBuilder builder = new StringBuilder(String.valueOf(value));
        while (builder.length() < width) {
            builder.insert(0, '0');
        }
        return builder.toString();
    }

    private static boolean isNumber(String text) {
        // At most 18 digits stays below Long.MAX_VALUE, so parseLong cannot overflow, and allowing
        // digits only rules out a sign.
        return !TextUtils.isEmpty(text) && text.length() < 19 && TextUtils.isDigitsOnly(text);
    }

    private long animationDuration = DURATION;

    private TimeInterpolator animationInterpolator;

    // how long the roll to a new number takes, in ms
    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    // the roll's pace
    public void setAnimationInterpolator(TimeInterpolator interpolator) {
        animationInterpolator = interpolator;
    }
}
