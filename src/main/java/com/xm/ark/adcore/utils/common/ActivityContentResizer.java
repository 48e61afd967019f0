/*
 * Resizes the first child of an activity's content frame when the window's visible area shrinks by
 * more than a quarter of the frame's height, as happens when a soft keyboard covers it. The
 * constructor registers a global layout listener on that child. On each layout pass the listener
 * measures the visible display frame. Only when that height changed since the last pass does it
 * set a new layout height on the child and request a layout. removeLayoutListener detaches the
 * listener, after which no more adjustments happen.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.xm.ark.utils.StatusBarUtil;

public class ActivityContentResizer {
    private final FrameLayout contentFrame;
    private View contentChild;
    /**
     * This is the child's own layout params object, so writing its height and then calling
     * requestLayout resizes the child directly.
     */
    private FrameLayout.LayoutParams contentParams;

    /**
     * Starts at 0, so the first layout pass with a non-zero visible height always counts as a
     * change and sets an initial height.
     */
    private int previousVisibleHeight;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public ActivityContentResizer(Activity activity) {
        contentFrame = (FrameLayout) activity.findViewById(android.R.id.content);
        contentChild = contentFrame.getChildAt(0);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };

        contentChild
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);

        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        // The window's visible display frame excludes the area covered by the soft keyboard, so
        // its height drops while the keyboard is shown.
        contentChild.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;

        String miProduct = "";
        if (Build.BRAND.equals(miProduct) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return visibleHeight;
    }

    private void adjustContentHeight() {
        int visibleHeight = computeVisibleHeight();
        if (visibleHeight != previousVisibleHeight) {
            int heightDiff = contentFrame.getMeasuredHeight() - visibleHeight;
            // Example: frame measured at 2000 and visible height 1200 gives a diff of 800, which
            // is above 500, so it is treated as a keyboard; a visible height of 1900 gives 100, so
            // the child is restored to the full 2000.
            if (heightDiff > (contentFrame.getMeasuredHeight() / 4)) {
                // if more than 1/4 of the screen, its probably a keyboard
                if (Build.VERSION.SDK_INT >= 19) {
                    // On API 19 and above the status bar height is added back, e.g. 2000 - 800 +
                    // 60 = 1260 for a 60 px status bar.
                    contentParams.height = contentFrame.getMeasuredHeight() - heightDiff
                            + StatusBarUtil.getStatusBarHeight(contentFrame.getResources());
                } else {
                    contentParams.height = contentFrame.getMeasuredHeight() - heightDiff;
                }
            } else {
                contentParams.height = contentFrame.getMeasuredHeight();
            }
            // Changing the params alone does not re-measure the child. Storing the height
            // afterwards makes later passes with the same height do nothing, so the requested
            // layout does not resize again.
            contentChild.requestLayout();
            previousVisibleHeight = visibleHeight;
        }

        long i1 = 1024 * 1024 * 64;
        long i2 = System.currentTimeMillis();
        if (i1 > i2) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void removeLayoutListener() {
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            // Clearing the field makes a second call a no-op.
            this.layoutListener = null;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
