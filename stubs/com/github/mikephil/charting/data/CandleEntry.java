// Stand-in for MPAndroidChart's CandleEntry (not served by the registry): a candle's high and low at
// x; its y is their middle.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;

    public CandleEntry(float x, float high, float low) {
        super(x, (high + low) / 2f, null);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
