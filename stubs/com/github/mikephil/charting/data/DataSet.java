// Stand-in for MPAndroidChart's DataSet (not served by the registry): a labelled list of entries with
// the colours and value-drawing settings that the charts read when they draw it.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChartUtils;
import unnamed.OffsetPoint;
import unnamed.ValueFormatter;

/**
 * Entries plus the colours and value-drawing settings that charts read; unlike MPAndroidChart's
 * abstract DataSet this one is concrete, and visibility, highlighting and the left axis are fixed
 * rather than settable.
 */
public class DataSet<E extends Entry> {
    private List<E> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private ValueFormatter valueFormatter;
    private int valueTextColor = Color.BLACK;
    private final float valueTextSize = ChartUtils.convertDpToPixel(9f);
    private final OffsetPoint iconsOffset = new OffsetPoint(0f, 0f);
    private float yMin;
    private float yMax;

    public DataSet(List<E> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    /**
     * Only the y range is computed here; MPAndroidChart also keeps the x range of the entries.
     */
    protected void calcMinMax() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (E e : entries) {
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    public String getLabel() {
        return label;
    }

    public List<E> getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public E getEntryForIndex(int index) {
        return entries.get(index);
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    /** Replaces the entries. */
    public void setValues(List<E> values) {
        entries = values == null ? new ArrayList<>() : values;
        calcMinMax();
    }

    /** Colours, used in turn: for a stacked bar, one per stack. */
    public void setColors(int... newColors) {
        colors.clear();
        for (int color : newColors) {
            colors.add(color);
        }
    }

    public int getColor(int index) {
        // Math.abs lets a negative index still pick a colour, where MPAndroidChart's plain modulo
        // would throw.
        return colors.get(Math.abs(index) % colors.size());
    }

    /** Whether the values are drawn as text. */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** Whether the entries' icons are drawn. */
    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    public boolean isVisible() {
        return true;
    }

    public boolean isHighlightEnabled() {
        return true;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return YAxis.AxisDependency.LEFT;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter == null ? new ValueFormatter() : valueFormatter;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor(int index) {
        return valueTextColor;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public OffsetPoint getIconsOffset() {
        return iconsOffset;
    }
}
