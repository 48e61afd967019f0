/*
 * Draws crosshair lines through a point across the whole view port, taking colour, stroke width
 * and path effect from a line style.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

public abstract class CrossLineDrawer extends BaseRenderer {
    /**
     * Reused for every line instead of allocating a new Path per draw, so it is reset before each
     * segment to keep earlier segments from being redrawn.
     */
    private Path linePath = new Path();

    public CrossLineDrawer(ChartAnimator2 chartAnimator2, ChartAnimator chartAnimator) {
        super(chartAnimator2, chartAnimator);
    }

    protected void drawCrossLines(Canvas canvas, float x, float y, LineStyle style) {
        this.linePaint.setColor(style.getLineColor());
        this.linePaint.setStrokeWidth(style.getLineWidth());
        this.linePaint.setPathEffect(style.getPathEffect());
        // Each direction is checked on its own, so a style can show either line, both or neither.
        if (style.isVerticalLineEnabled()) {
            this.linePath.reset();
            this.linePath.moveTo(x, this.viewPort.verticalStart());
            this.linePath.lineTo(x, this.viewPort.verticalEnd());
            canvas.drawPath(this.linePath, this.linePaint);
        }

        if (style.isHorizontalLineEnabled()) {
            this.linePath.reset();
            this.linePath.moveTo(this.viewPort.horizontalStart(), y);
            this.linePath.lineTo(this.viewPort.horizontalEnd(), y);
            canvas.drawPath(this.linePath, this.linePaint);
        }

    }
}
