// Stand-in for MPAndroidChart's BaseEntry (com.github.PhilJay:MPAndroidChart, not served by the
// registry): a chart entry's y value and icon.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BaseEntry {
    private final float y;
    private final Drawable icon;

    public BaseEntry(float y, Drawable icon) {
        this.y = y;
        this.icon = icon;
    }

    /** The entry's y value. */
    public float getY() {
        return y;
    }

    /** The entry's icon, or null. */
    public Drawable getIcon() {
        return icon;
    }
}
