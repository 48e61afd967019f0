/*
 * Draws a 270-degree gauge over an inflated layout that holds a pointer image, and animates both
 * toward a speed value. setCurScale clamps each value to a 0.01–1 scale and feeds it to a single
 * repeating ValueAnimator. Each animator update sets the progress fraction and redraws the arcs.
 * Each repeat marks that the next value may be taken and rotates the pointer by the change in
 * scale. onLayout records the size the arcs use and starts the animator, while pauseAnimation,
 * complete and reset pause it.
 */
package com.zensaza.traffic.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringTransformUtils;

public class SpeedPanel extends RelativeLayout {
    private int viewWidth;
    private int viewHeight;
    private Paint progressPaint;
    private Paint backgroundPaint;
    private Paint textPaint;
    private Paint highlightPaint;
    /**
     * Fraction of the full sweep shown by the progress arc, written by the animator on every
     * frame; at 0 no progress arc is drawn.
     */
    private float progress;
    private final float initialRotation = 270 * 0.1f + 125;
    private ImageView pointerView;
    private Context context;

    /**
     * Read from the view at the start of each pointer animation, so every rotation builds on
     * wherever the pointer currently sits.
     */
    private float pointerRotation;

    /**
     * Runs on every animation frame; invalidate makes draw repaint the progress arc at the new
     * fraction.
     */
    private void applyAnimatedValue(ValueAnimator animator) {
        progress = (float) animator.getAnimatedValue();
        invalidate();
    }

    private void animatePointer() {
        pointerRotation = pointerView.getRotation();
        // The rotation delta is the scale change times the 270-degree sweep, e.g. prevScale 0.2 to
        // currentScale 0.5 gives 0.3 * 270 = 81 degrees.
        float targetRotation = 270 * (currentScale - prevScale);

        // No change in scale, such as the same value twice or both scales at 0 after reset, starts
        // no pointer animation.
        if (targetRotation != 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    pointerView,
                    StringTransformUtils.transformString(""),
                    pointerRotation,
                    pointerRotation + targetRotation
            );
            animator.setDuration(200);
            animator.start();
        }
    }

    /**
     * Start and end of the animator's range: 0 at first and after reset, otherwise within 0.01–1
     * as set by setCurScale.
     */
    private float prevScale;
    private float currentScale;
    /**
     * Set on each animator repeat and cleared when setCurScale accepts a value, so at most one
     * value is taken per 200 ms cycle and values passed in between are dropped.
     */
    private boolean pendingScaleUpdate;
    private ValueAnimator animator;

    public SpeedPanel(Context context) {
        this(context, null);
        this.context = context;
        initPaints();
    }

    private void initAnimator() {
        // Both scales are still 0 here, so the animator runs an empty range until setCurScale
        // supplies real values.
        animator = ValueAnimator.ofFloat(prevScale, currentScale);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        // With REVERSE and INFINITE the animator never ends on its own, alternate cycles run from
        // the range end back to its start, and every cycle boundary fires onAnimationRepeat.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this::applyAnimatedValue);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {}

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animator) {
                // Opens the window for setCurScale to take the next value, then moves the pointer
                // by the range set most recently.
                pendingScaleUpdate = true;
                animatePointer();
            }
        });

    }

    public SpeedPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
        initView();
        initAnimator();
        // A ViewGroup skips draw by default, so without this the arcs added in the draw override
        // would never appear.
        setWillNotDraw(false);
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.speed_panel_view, this, true);
        pointerView = (ImageView) findViewById(R.id.iv_pointer);
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xfff3f4f8);
        backgroundPaint.setStrokeWidth(SizeUtils.dp2px(12));
        backgroundPaint.setDither(true);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setPathEffect(new CornerPathEffect(200));

        progressPaint = new Paint();
        progressPaint.setColor(0xff7698f7);
        progressPaint.setStrokeWidth(SizeUtils.dp2px(12));
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setPathEffect(new CornerPathEffect(200));

        textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(SizeUtils.sp2px(12));
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
    }

    @SuppressLint("NewApi")
    private void drawBackground(Canvas canvas) {
        if (backgroundPaint != null) {
            // Full 270-degree track, painted under the progress arc.
            drawSweep(canvas, backgroundPaint, 270);
        }

        if (highlightPaint != null) {
            int left = 0;
            int top = 0;
            int right = viewWidth;
            int bottom = viewHeight;
            canvas.drawArc(left, top, right, bottom, 135, 270, false, highlightPaint);
        }
    }

    private void drawProgress(Canvas canvas) {
        if (progressPaint != null && progress != 0f) {
            // The progress fraction scales the sweep, e.g. progress 0.5 draws 135 degrees.
            drawSweep(canvas, progressPaint, progress * 270);
        }
    }

    @SuppressLint("NewApi")
    private void drawSweep(Canvas canvas, Paint paint, float angle) {
        // Arcs are inset 50 px on each side and start at 135 degrees, clockwise from the 3 o'clock
        // position, so a full sweep ends at 45 degrees and leaves the gap at the bottom.
        int left = 50;
        int top = 50;
        int right = viewWidth - left;
        int bottom = viewHeight - top;
        canvas.drawArc(left, top, right, bottom, 135, angle, false, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Size comes from the laid-out bounds, so arcs drawn before the first layout have no size.
        viewWidth = getRight() - getLeft();
        viewHeight = getBottom() - getTop();
        // Layout starts the animator only when it is not paused, so a pause by pauseAnimation,
        // complete or reset survives later layouts.
        if (!animator.isPaused()) {
            animator.start();
        }
    }

    public void pauseAnimation(){
        if (animator != null) {
            animator.pause();
        }
        if (pointerView != null) {
            pointerView.setAnimation(null);
        }
    }

    public void reset(){
        if (pointerView != null) {
            pointerView.setAnimation(null);
            // Puts the pointer back at a fixed 152-degree rotation; the next pointer animation
            // rereads the rotation from the view.
            pointerView.setRotation(152);
            pointerRotation = 0;
        }
        // Pausing before the scales and progress are zeroed keeps update frames from overwriting
        // progress 0.
        animator.pause();
        prevScale = 0;
        currentScale = 0;
        progress = 0;
        invalidate();
    }

    /** The test is over: the pointer stays at the last speed. */
    public void complete() {
        if (animator != null) {
            animator.pause();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the children, including the pointer image, so the arcs drawn
        // afterwards appear on top of them.
        super.draw(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
    }

    public void setCurScale(float scale) {
        if (animator == null) {
            return;
        }

        // Any incoming value restarts a paused animator, even a value that is then dropped below.
        if (animator.isPaused()) {
            animator.start();
        }

        if (!pendingScaleUpdate) {
            return;
        }

        prevScale = currentScale;

        // Maps inputs of 1–100 to 0.01–1: 50 gives 0.5, 0.3 gives 0.01 and 250 gives 1.
        if (scale < 1) {
            currentScale = 0.01f;
        } else if (scale > 100) {
            currentScale = 1.f;
        } else {
            currentScale = scale / 100;
        }
        // The running animator takes the new range, and the pointer follows it at the next repeat.
        animator.setFloatValues(prevScale, currentScale);
        pendingScaleUpdate = false;
    }
}
