// Stand-in for MPAndroidChart's ComponentBase (not served by the registry): what the chart's parts
// (axes, legend, description) share: whether they are drawn, their text size and colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import unnamed.ChartUtils;

public class ComponentBase {
    private boolean enabled = true;
    protected float textSize = ChartUtils.convertDpToPixel(10f);
    private final int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }
}
