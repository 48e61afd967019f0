// Stand-in for MPAndroidChart's BarEntry (not served by the registry): a stacked bar's values at x;
// its y is their sum.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {
    private final float[] yVals;

    public BarEntry(float x, float[] yVals, Drawable icon) {
        super(x, sum(yVals), icon);
        this.yVals = yVals;
    }

    public float[] getYVals() {
        return yVals;
    }

    private static float sum(float[] values) {
        float sum = 0f;
        for (float value : values) {
            sum += value;
        }
        return sum;
    }
}
