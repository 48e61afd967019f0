// Stand-in for MPAndroidChart's ViewPortHandler (not served by the registry), under the name this
// app's code (BubbleChartRenderer, CrossLineDrawer) uses: the chart's content rectangle, in pixels,
// and whether a point lies inside it.
package unnamed;

import android.graphics.RectF;

public class ChartAnimator {
    private final RectF content = new RectF();

    public void setContentRect(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
    }

    public float contentLeft() {
        return content.left;
    }

    public float contentTop() {
        return content.top;
    }

    public float contentRight() {
        return content.right;
    }

    public float contentBottom() {
        return content.bottom;
    }

    public boolean isInBoundsTop(float y) {
        return content.top <= y;
    }

    public boolean isInBoundsBottom(float y) {
        return content.bottom >= y;
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    public boolean isInBoundsLeft(float x) {
        return content.left <= x;
    }

    public boolean isInBoundsRight(float x) {
        return content.right >= x;
    }

    public float verticalStart() {
        return content.top;
    }

    public float verticalEnd() {
        return content.bottom;
    }

    public float horizontalStart() {
        return content.left;
    }

    public float horizontalEnd() {
        return content.right;
    }
}
