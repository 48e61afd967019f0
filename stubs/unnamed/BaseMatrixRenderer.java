// Stand-in for MPAndroidChart's Transformer (not served by the registry), under the name this app's
// code (BubbleChartRenderer) uses: maps chart values to pixels of the content rectangle.
package unnamed;

import com.github.mikephil.charting.data.BubbleEntry;

public class BaseMatrixRenderer {
    private final ChartAnimator viewPort;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public BaseMatrixRenderer(ChartAnimator viewPort) {
        this.viewPort = viewPort;
    }

    /** Sets the value ranges that span the content rectangle. */
    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.xRange = xRange == 0f ? 1f : xRange;
        this.yMin = yMin;
        this.yRange = yRange == 0f ? 1f : yRange;
    }

    /** Turns x/y value pairs into pixels, in place. */
    public void pointValuesToPixel(float[] pts) {
        float width = viewPort.contentRight() - viewPort.contentLeft();
        float height = viewPort.contentBottom() - viewPort.contentTop();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = viewPort.contentLeft() + (pts[i] - xMin) / xRange * width;
            pts[i + 1] = viewPort.contentBottom() - (pts[i + 1] - yMin) / yRange * height;
        }
    }

    /** The pixel positions of the set's entries from index from to index to. */
    public float[] generateTransformedValues(BubbleDataSet set, float phaseY, int from, int to) {
        int count = Math.max(0, to - from + 1) * 2;
        float[] pts = new float[count];
        for (int j = 0; j < count; j += 2) {
            BubbleEntry e = set.getEntryForIndex(j / 2 + from);
            pts[j] = e.getX();
            pts[j + 1] = e.getY() * phaseY;
        }
        pointValuesToPixel(pts);
        return pts;
    }
}
