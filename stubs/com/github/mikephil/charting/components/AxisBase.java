// Stand-in for MPAndroidChart's AxisBase (not served by the registry): an axis's grid lines, axis
// line, label formatter and minimum. The setters the app calls keep its obfuscated names.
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

    /** Whether grid lines are drawn at the labels (setDrawGridLines). */
    public void oOOOO000(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** Whether the axis line along the content is drawn (setDrawAxisLine). */
    public void oOOO0O0o(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /** The formatter of the axis labels (setValueFormatter). */
    public void o0O0O0O(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter == null ? new ValueFormatter() : valueFormatter;
    }

    /** Draws the grid lines dashed: dash and gap lengths in dp, and the phase (enableGridDashedLine). */
    public void o000o0o(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{
                ChartUtils.convertDpToPixel(lineLength), ChartUtils.convertDpToPixel(spaceLength)}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    /** Fixes the axis's lowest value (setAxisMinimum). */
    public void oO0OOO0O(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    /** The axis's lowest value: the one set, or the data's lowest. */
    public float getAxisMinimum(float dataMin) {
        return customAxisMin ? axisMinimum : dataMin;
    }
}
