// Stand-in for MPAndroidChart's BaseEntry (com.github.PhilJay:MPAndroidChart, not served by the
// registry), under the obfuscated name this app's code uses: a chart entry's y value and icon.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class oOOOOO {
    private final float y;
    private final Drawable icon;

    public oOOOOO(float y, Drawable icon) {
        this.y = y;
        this.icon = icon;
    }

    /** The entry's y value. */
    public float oO000() {
        return y;
    }

    /** The entry's icon, or null. */
    public Drawable oooo0O0O() {
        return icon;
    }
}
