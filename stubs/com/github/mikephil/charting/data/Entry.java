// Stand-in for MPAndroidChart's Entry (not served by the registry): an entry with an x value.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry extends BaseEntry {
    private final float x;

    public Entry(float x, float y, Drawable icon) {
        super(y, icon);
        this.x = x;
    }

    /** The entry's x value. */
    public float getX() {
        return x;
    }
}
