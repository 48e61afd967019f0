// Stand-in for MPAndroidChart's BubbleChart (not served by the registry), in the package this app's
// code (BubbleChartRenderer) names it from: a View that draws its bubble data through
// BubbleChartRenderer, each y axis mapping values onto the content rectangle.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BubbleData;

public class BubbleChart extends View implements ChartDataProvider {
    private final ChartAnimator viewPort = new ChartAnimator();
    private final BaseMatrixRenderer leftTransformer = new BaseMatrixRenderer(viewPort);
    private final BaseMatrixRenderer rightTransformer = new BaseMatrixRenderer(viewPort);
    private final BubbleChartRenderer renderer = new BubbleChartRenderer(this, new ChartAnimator2(), viewPort);
    private BubbleData data;

    public BubbleChart(Context context) {
        super(context);
    }

    public BubbleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BubbleData data) {
        this.data = data;
        invalidate();
    }

    public BubbleData getBubbleData() {
        return data;
    }

    public BaseMatrixRenderer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float pad = ChartUtils.convertDpToPixel(8f);
        viewPort.setContentRect(pad, pad, getWidth() - pad, getHeight() - pad);
        data.notifyDataChanged();
        // half a unit of room on each side of x, and y from the lowest to the highest value of each axis's sets
        float xMin = data.getXMin() - 0.5f;
        float xRange = data.getXMax() - data.getXMin() + 1f;
        for (YAxis.AxisDependency axis : YAxis.AxisDependency.values()) {
            float yMin = Float.MAX_VALUE;
            float yMax = -Float.MAX_VALUE;
            for (BubbleDataSet set : data.getDataSets()) {
                if (set.getAxisDependency() == axis && set.getEntryCount() > 0) {
                    yMin = Math.min(yMin, set.getYMin());
                    yMax = Math.max(yMax, set.getYMax());
                }
            }
            if (yMin <= yMax) {
                float yPad = Math.max((yMax - yMin) * 0.1f, 0.5f);
                getTransformer(axis).prepare(xMin, xRange, yMin - yPad, yMax - yMin + 2 * yPad);
            }
        }
        renderer.drawData(canvas);
        renderer.drawValues(canvas);
        renderer.drawExtras(canvas);
    }
}
