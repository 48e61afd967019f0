// Stand-in for MPAndroidChart's data renderer base (DataRenderer with the x-bounds of
// BarLineScatterCandleBubbleRenderer; not served by the registry), under the name this app's code
// (BubbleChartRenderer, CrossLineDrawer) uses: the paints, the animator and content rectangle, and
// which entries of a set are in view.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public abstract class BaseRenderer {
    /** Values are drawn as text only while the chart holds fewer entries than this. */
    private static final int MAX_VISIBLE_VALUE_COUNT = 100;

    protected final ChartAnimator2 animator;
    protected final ChartAnimator viewPortHandler;
    protected final ChartAnimator viewPort;
    protected final Paint renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final XBounds xBounds = new XBounds();

    public BaseRenderer(ChartAnimator2 animator, ChartAnimator viewPortHandler) {
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
        this.viewPort = viewPortHandler;
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setColor(Color.rgb(255, 187, 115));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public abstract void initBuffers();

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    public abstract void drawExtras(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight[] indices);

    protected boolean isDrawingValuesAllowed(BubbleChart chart) {
        return chart.getBubbleData().getEntryCount() < MAX_VISIBLE_VALUE_COUNT;
    }

    protected boolean shouldDrawValues(DataSet<?> set) {
        return set.isVisible() && (set.isDrawValuesEnabled() || set.isDrawIconsEnabled());
    }

    protected void applyValueTextStyle(DataSet<?> set) {
        valuePaint.setTextSize(set.getValueTextSize());
    }

    /** Whether the entry is among those the animation has shown along x. */
    protected <E extends Entry> boolean isInBoundsX(E entry, DataSet<E> set) {
        int index = set.getEntries().indexOf(entry);
        return index >= 0 && index < set.getEntryCount() * animator.getPhaseX();
    }

    /** The indexes of a set's entries in view: min to max, range = max - min. */
    protected class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(BubbleChart chart, DataSet<?> set) {
            min = 0;
            max = set.getEntryCount() - 1;
            range = (int) ((max - min) * animator.getPhaseX());
        }
    }
}
