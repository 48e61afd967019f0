// Stand-in for MPAndroidChart's BubbleDataSet (not served by the registry), in the package this
// app's code (BubbleChartRenderer) names it from: bubble entries and the largest bubble size.
package unnamed;

import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public class BubbleDataSet extends DataSet<BubbleEntry> {
    private float maxSize;
    private final float highlightCircleWidth = ChartUtils.convertDpToPixel(2.5f);

    public BubbleDataSet(List<BubbleEntry> entries, String label) {
        super(entries, label);
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        maxSize = 0f;
        for (BubbleEntry e : getEntries()) {
            maxSize = Math.max(maxSize, e.getSize());
        }
    }

    public float getMaxSize() {
        return maxSize;
    }

    /** Whether bubble sizes are scaled against the largest one (else a size is a share of the reference width). */
    public boolean isNormalizeSizeEnabled() {
        return true;
    }

    public float getHighlightCircleWidth() {
        return highlightCircleWidth;
    }

    /** The entry at x whose y matches, else the one nearest to x. */
    public BubbleEntry getEntryForXValue(float xValue, float yValue) {
        BubbleEntry nearest = null;
        for (BubbleEntry e : getEntries()) {
            if (e.getX() == xValue && e.getY() == yValue) {
                return e;
            }
            if (nearest == null || Math.abs(e.getX() - xValue) < Math.abs(nearest.getX() - xValue)) {
                nearest = e;
            }
        }
        return nearest;
    }
}
