// Stand-in for MPAndroidChart's Legend (not served by the registry): where the legend of the data
// sets' colours and labels goes and how large it is.
package com.github.mikephil.charting.components;

import unnamed.ChartUtils;

public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { TOP, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private float formSize = ChartUtils.convertDpToPixel(8f);
    private float xEntrySpace = ChartUtils.convertDpToPixel(6f);

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    /** Whether the legend is drawn over the content instead of beside it. */
    public void setDrawInside(boolean inside) {
        drawInside = inside;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    /** The size of a legend entry's colour square, in dp. */
    public void setFormSize(float size) {
        formSize = ChartUtils.convertDpToPixel(size);
    }

    public float getFormSize() {
        return formSize;
    }

    /** The legend's text size, in dp. */
    public void setTextSize(float size) {
        textSize = ChartUtils.convertDpToPixel(size);
    }

    /** The space between legend entries, in dp. */
    public void setXEntrySpace(float space) {
        xEntrySpace = ChartUtils.convertDpToPixel(space);
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }
}
