/*
 * A horizontal progress bar that counts browsing time in milliseconds toward a 10000 ms goal. Each
 * animateProgress call adds time and animates the bar forward over that same time. resetProgress
 * clears the bar, and release only stops the animation.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 网页浏览任务的进度：浏览（滚动、点击）的时间累积成进度
 */
public class WebTaskView extends FrameLayout {

    /** 完成任务需要的浏览时间，毫秒 */
    private static final int TASK_DURATION = 10000;

    private final ProgressBar mProgressBar;

    private ObjectAnimator mAnimator;

    public WebTaskView(Context context) {
        this(context, null);
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The maximum equals the goal, so the progress value is the accumulated milliseconds.
        mProgressBar.setMax(TASK_DURATION);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 进度前进一段浏览时间
     */
    public void animateProgress(long millis) {
        if (mAnimator != null) {
            // end() jumps the running animation to its target, so that segment is counted in full
            // before the new one starts from the bar's current progress.
            mAnimator.end();
        }
        // The target is capped at the goal. For example, at 9000 adding 3000 gives 10000, not
        // 12000. A negative millis gives a target below the current progress.
        int target = (int) Math.min(TASK_DURATION, mProgressBar.getProgress() + millis);
        mAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", mProgressBar.getProgress(), target);
        // The animation lasts as long as the browsing time it stands for. Math.max keeps a
        // negative value away from setDuration, which rejects negatives.
        mAnimator.setDuration(Math.max(0, millis));
        mAnimator.start();
    }

    public void resetProgress() {
        if (mAnimator != null) {
            // cancel(), unlike end(), leaves the bar where it stopped, and setProgress(0) then
            // clears it.
            mAnimator.cancel();
            mAnimator = null;
        }
        mProgressBar.setProgress(0);
    }

    public int getProgress() {
        return mProgressBar.getProgress();
    }

    public void release() {
        // This stops the animation without changing the progress already shown.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
