/*
 * Draws a rounded bar whose filled part is today's award as a share of the total. updateProgress
 * stores the clamped share and asks for a redraw, and onDraw paints the full track, then the
 * filled part over it.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 今日奖励进度条：已领的今日奖励占总奖励的比例
 */
public class DayRewardProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF rect = new RectF();

    private float progress;

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0xFFFFE4C4);
        progressPaint.setColor(0xFFFF5A3C);
    }

    public void updateProgress(int totalAward, int todayAward) {
        // A total of zero or less gives an empty bar instead of dividing by zero. For example, 30
        // of 120 gives 0.25, and 150 of 120 is clamped to 1.
        progress = totalAward <= 0 ? 0 : Math.max(0f, Math.min(1f, (float) todayAward / totalAward));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        rect.right = getWidth() * progress;
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
