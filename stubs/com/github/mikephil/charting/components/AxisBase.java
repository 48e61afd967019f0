// Stand-in for MPAndroidChart's AxisBase (not served by the registry): an axis's grid lines, axis
// line, label formatter and minimum.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import unnamed.ChartUtils;
import unnamed.ValueFormatter;

public class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private ValueFormatter valueFormatter;
    private DashPathEffect gridDashPathEffect;
    private boolean customAxisMin;
    private float axisMinimum;

    /** Whether grid lines are drawn at the labels. */
    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** Whether the axis line along the content is drawn. */
    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /** The formatter of the axis labels. */
    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter == null ? new ValueFormatter() : valueFormatter;
    }

    /** Draws the grid lines dashed: dash and gap lengths in dp, and the phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{
                ChartUtils.convertDpToPixel(lineLength), ChartUtils.convertDpToPixel(spaceLength)}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    /** Fixes the axis's lowest value. */
    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    /** The axis's lowest value: the one set, or the data's lowest. */
    public float getAxisMinimum(float dataMin) {
        return customAxisMin ? axisMinimum : dataMin;
    }
}
