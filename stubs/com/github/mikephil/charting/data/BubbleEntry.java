// Stand-in for MPAndroidChart's BubbleEntry (not served by the registry): a point with a bubble size.
package com.github.mikephil.charting.data;

public class BubbleEntry extends Entry {
    private final float size;

    public BubbleEntry(float x, float y, float size) {
        super(x, y, null);
        this.size = size;
    }

    /** The bubble's size. */
    public float getSize() {
        return size;
    }
}
