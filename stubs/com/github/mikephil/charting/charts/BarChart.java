// Stand-in for MPAndroidChart's BarChart (com.github.PhilJay:MPAndroidChart, not served by the
// registry): a View that draws its BarData as (stacked) bars with axes, value labels and a legend,
// with the settings the app makes. No zoom, touch, highlight or markers: the app turns those off.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import unnamed.ChartUtils;
import unnamed.IBarDataSet;

/**
 * Draws straight onto a plain View, unlike MPAndroidChart, whose chart is a ViewGroup with touch
 * handling, highlighting, markers and animation. Here the pinch-zoom, scale, touch, marker and
 * full-bar-highlight setters only store flags that nothing reads, and the description is never
 * drawn.
 */
public class BarChart extends View {
    private static final float BAR_WIDTH = 0.85f;
    /**
     * The y labels are six values split evenly from the axis minimum to the maximum.
     * MPAndroidChart also defaults to six labels but rounds them to tidy intervals.
     */
    private static final int Y_LABEL_COUNT = 5;

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private BarData data;
    private int maxVisibleValueCount = 100;
    private boolean drawBorders;
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private boolean touchEnabled = true;
    private boolean drawMarkers = true;
    private boolean highlightFullBar;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    /** Widens the x range by half a bar on each side so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        notifyDataSetChanged();
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
        invalidate();
    }

    /** Recomputes the axes' ranges from the data after it changed. */
    public void notifyDataSetChanged() {
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float halfBar = fitBars ? BAR_WIDTH / 2f : 0f;
        xMin = data.getXMin() - halfBar;
        xMax = data.getXMax() + halfBar;
        yMin = axisLeft.getAxisMinimum(Math.min(0f, data.getYMin()));
        // The top of the range is the largest data sum with no headroom, while MPAndroidChart adds
        // ten percent of space above by default. Both y axes share this one range, built from the
        // left axis's minimum, whereas the library sizes each axis from its own data.
        yMax = Math.max(data.getYMax(), yMin + 1f);
    }

    private float px(float x) {
        return content.left + (x - xMin) / Math.max(xMax - xMin, 1f) * content.width();
    }

    private float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, while MPAndroidChart shows its no-data text.
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float pad = ChartUtils.convertDpToPixel(8f);
        paint.setTextSize(xAxis.getTextSize());
        float labelHeight = ChartUtils.calcTextHeight(paint, "0") + pad;
        float legendHeight = legend.isEnabled() && !legend.isDrawInsideEnabled()
                ? Math.max(legend.getFormSize(), legend.getTextSize()) + pad : 0f;
        float leftLabels = axisLeft.isEnabled() ? paint.measureText(label(axisLeft, yMax)) + pad : 0f;
        float rightLabels = axisRight.isEnabled() ? paint.measureText(label(axisRight, yMax)) + pad : 0f;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = pad + (xAxis.isEnabled() && !xBottom ? labelHeight : 0f)
                + (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? legendHeight : 0f);
        float bottom = getHeight() - pad - (xAxis.isEnabled() && xBottom ? labelHeight : 0f)
                - (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM ? legendHeight : 0f);
        content.set(pad + leftLabels, top, getWidth() - pad - rightLabels, bottom);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, content.left);
        drawYAxis(canvas, axisRight, content.right);
        drawXAxis(canvas, xBottom);
        drawBars(canvas);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        drawLegend(canvas, pad);
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter().getAxisLabel(value, axis);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        for (int i = 0; i <= Y_LABEL_COUNT; i++) {
            float value = yMin + (yMax - yMin) * i / Y_LABEL_COUNT;
            float y = py(value);
            drawGridLine(canvas, axis, content.left, y, content.right, y);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            paint.setTextSize(axis.getTextSize());
            paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(label(axis, value), left ? x - 4f : x + 4f, y, paint);
        }
        drawAxisLine(canvas, axis, x, content.top, x, content.bottom);
    }

    private void drawXAxis(Canvas canvas, boolean bottom) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setTextSize(xAxis.getTextSize());
        float textY = bottom ? content.bottom + ChartUtils.calcTextHeight(paint, "0") + 4f : content.top - 4f;
        IBarDataSet first = data.getDataSetByIndex(0);
        for (int i = 0; i < first.getEntryCount(); i++) {
            float x = px(first.getEntryForIndex(i).getX());
            drawGridLine(canvas, xAxis, x, content.top, x, content.bottom);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label(xAxis, first.getEntryForIndex(i).getX()), x, textY, paint);
        }
        float y = bottom ? content.bottom : content.top;
        drawAxisLine(canvas, xAxis, content.left, y, content.right, y);
    }

    private void drawGridLine(Canvas canvas, AxisBase axis, float startX, float startY, float stopX, float stopY) {
        if (axis.isDrawGridLinesEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.LTGRAY);
            paint.setPathEffect(axis.getGridDashPathEffect());
            canvas.drawLine(startX, startY, stopX, stopY, paint);
            paint.setPathEffect(null);
        }
    }

    private void drawAxisLine(Canvas canvas, AxisBase axis, float startX, float startY, float stopX, float stopY) {
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }
    }

    private void drawBars(Canvas canvas) {
        boolean drawValues = data.getEntryCount() < maxVisibleValueCount;
        float halfWidth = BAR_WIDTH / 2f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float left = px(entry.getX() - halfWidth);
                float right = px(entry.getX() + halfWidth);
                paint.setStyle(Paint.Style.FILL);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float[] stack = entry.getYVals();
                float base = Math.max(0f, yMin);
                for (int k = 0; k < stack.length; k++) {
                    paint.setColor(set.getColor(k));
                    canvas.drawRect(left, py(base + stack[k]), right, py(base), paint);
                    base += stack[k];
                }
                if (drawValues && set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor(i));
                    paint.setTextSize(set.getValueTextSize());
                    paint.setTextAlign(Paint.Align.CENTER);
                    float barTop = py(entry.getY());
                    float offset = ChartUtils.calcTextHeight(paint, "0") + 4f;
                    canvas.drawText(set.getValueFormatter().getBarLabel(entry), (left + right) / 2f,
                            drawValueAboveBar ? barTop - 4f : barTop + offset, paint);
                }
            }
        }
    }

    private void drawLegend(Canvas canvas, float pad) {
        if (!legend.isEnabled()) {
            return;
        }
        // Only the first data set feeds the legend, while MPAndroidChart collects legend entries
        // from every set.
        IBarDataSet set = data.getDataSetByIndex(0);
        String[] labels = set.getStackLabels().length > 0 ? set.getStackLabels() : new String[]{set.getLabel()};
        paint.setTextSize(legend.getTextSize());
        paint.setTextAlign(Paint.Align.LEFT);
        float form = legend.getFormSize();
        float space = legend.getXEntrySpace();
        boolean horizontal = legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        float width = 0f;
        for (String label : labels) {
            float entryWidth = form + space / 2f + paint.measureText(label);
            width = horizontal ? width + entryWidth + space : Math.max(width, entryWidth);
        }
        float rowHeight = Math.max(form, legend.getTextSize());
        float height = horizontal ? rowHeight : rowHeight * labels.length;
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT
                ? pad : getWidth() - pad - width;
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? pad : getHeight() - pad - height;
        for (int k = 0; k < labels.length; k++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(k));
            canvas.drawRect(x, y, x + form, y + form, paint);
            paint.setColor(legend.getTextColor());
            canvas.drawText(labels[k], x + form + space / 2f, y + rowHeight, paint);
            if (horizontal) {
                x += form + space / 2f + paint.measureText(labels[k]) + space;
            } else {
                y += rowHeight;
            }
        }
    }
}
