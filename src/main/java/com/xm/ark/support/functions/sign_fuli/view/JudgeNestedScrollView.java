/*
 * A NestedScrollView that takes over a gesture only when the movement is mostly vertical, has
 * reached the touch slop, scrolling is enabled and the content can still scroll in the finger's
 * direction. Otherwise child views keep the touch. State is reset on each down event and
 * accumulated across move events. setNeedScroll can switch scrolling off, and onMeasure switches
 * it back on when the first child's height changes.
 */
package com.xm.ark.support.functions.sign_fuli.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {

    private int touchSlop;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * These are sums of absolute per-event deltas, so back-and-forth jitter adds up instead of
     * cancelling out.
     */
    private float totalDeltaX;
    private float totalDeltaY;
    private boolean needScroll = true;

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context.getApplicationContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // The totals reset on each down, so every gesture is judged from zero. The event then
            // also reaches super.onInterceptTouchEvent.
            case MotionEvent.ACTION_DOWN:
                totalDeltaY = 0;
                totalDeltaX = 0;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curTouchX = event.getX();
                float curTouchY = event.getY();
                float dy = curTouchY - lastTouchY;
                totalDeltaX += Math.abs(curTouchX - lastTouchX);
                totalDeltaY += Math.abs(curTouchY - lastTouchY);
                lastTouchX = curTouchX;
                lastTouchY = curTouchY;
                // Direction comes only from the latest event's dy. Example with touchSlop 24:
                // moves of (dx 3, dy 10) give totals 3 and 10, which is under the slop, so no
                // intercept. A further move of (2, 16) gives totals 5 and 26, which is vertical
                // and past the slop. Because dy is 16 > 0, the view intercepts only if
                // canScrollVertically(-1) is true.
                boolean intercepted = (totalDeltaX < totalDeltaY && totalDeltaY >= touchSlop)
                        && needScroll && (canScrollVertically(-1) && dy > 0 || canScrollVertically(1) && dy < 0);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return intercepted;
            default:
                break;
        }
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(event);
        for (int i = 0; i < 10; ++i) {

        }
        return onInterceptTouchEvent;
    }

    private int lastChildHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childNumber = this.getChildCount();
        if (childNumber > 0) {
            View childView = this.getChildAt(0);
            int childHeight = childView.getMeasuredHeight();

            // Only a height change re-enables scrolling. A remeasure at the same height keeps a
            // false set by setNeedScroll.
            if (childHeight != lastChildHeight) {
                lastChildHeight = childHeight;
                needScroll = true;
            }
        }
        for (int i = 0; i < 10; ++i) {
        }
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
