/*
 * Draws a bubble chart onto a Canvas: each visible data set's entries become filled circles,
 * values and icons are drawn as text and images at the transformed points, and highlighted entries
 * get a darker outline ring. Data points go through the chart's transformer for the set's axis to
 * reach pixel coordinates. They are sized by getShapeSize against the pixel width of one x unit
 * and clipped against the viewport handler. The three float arrays are scratch buffers shared by
 * drawBubbleDataSet and drawHighlighted, and xBounds is reset for each set before its index range
 * is read.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.BubbleEntry;

import java.util.List;

public class BubbleChartRenderer extends BaseRenderer {
    protected BubbleChart chart;
    /**
     * Scratch arrays are reused by every draw call, so no arrays are allocated per entry; their
     * contents are valid only right after being filled.
     */
    private float[] rectBuffer = new float[4];
    private float[] pointBuffer = new float[2];
    private float[] hsvBuffer = new float[3];

    public BubbleChartRenderer(BubbleChart chart, ChartAnimator2 animator,
                               ChartAnimator pixelHandler) {
        super(animator, pixelHandler);
        this.chart = chart;

        // Bubbles are filled and highlight rings are stroked; the 1.5 dp width set here is
        // replaced by each set's highlight circle width when a highlight is drawn.
        renderPaint.setStyle(Paint.Style.FILL);

        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(ChartUtils.convertDpToPixel(1.5f));
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        for (BubbleDataSet set : chart.getBubbleData().getDataSets()) {
            if (set.isVisible()) {
                drawBubbleDataSet(c, set);
            }
        }
    }

    protected void drawBubbleDataSet(Canvas c, BubbleDataSet dataSet) {
        // An empty set draws nothing and skips the transformer lookup.
        if (dataSet.getEntryCount() < 1)
            return;

        BaseMatrixRenderer trans = chart.getTransformer(dataSet.getAxisDependency());

        float phaseY = animator.getPhaseY();
        xBounds.set(chart, dataSet);
        float[] valuePoints = pointBuffer;

        // Transforms the x values 0 and 1 to pixels; their distance is the pixel width of one x
        // unit, which caps the bubble diameter. Slots 1 and 3 are left as they were and their
        // results are not used.
        rectBuffer[0] = 0;
        rectBuffer[2] = 1f;

        trans.pointValuesToPixel(rectBuffer);

        final boolean isShadowEnabled = dataSet.isNormalizeSizeEnabled();
        final float size = Math.abs(rectBuffer[2] - rectBuffer[0]);
        final float contentHeight = Math.abs(viewPortHandler.contentBottom() - viewPortHandler.contentTop());
        // Example: if one x unit spans 80 px and the content area is 300 px tall, no bubble is
        // wider than 80 px.
        final float maxBubbleWidth = Math.min(contentHeight, size);

        // This is an inclusive loop over the visible index range that xBounds.set computed for
        // this set.
        for (int j = xBounds.min; j <= xBounds.min + xBounds.range; j++){
            final BubbleEntry entry = dataSet.getEntryForIndex(j);

            valuePoints[0] = entry.getX();
            // y is scaled by the animation phase, so bubbles rise from zero as phaseY goes from 0
            // to 1.
            valuePoints[1] = entry.getY() * phaseY;
            trans.pointValuesToPixel(valuePoints);

            float shapeHalf = getShapeSize(entry.getSize(), dataSet.getMaxSize(), maxBubbleWidth, isShadowEnabled) / 2f;

            // A bubble is skipped when it lies fully above or below the content area, or fully to
            // its left.
            if (!viewPortHandler.isInBoundsTop(valuePoints[1] + shapeHalf) || !viewPortHandler.isInBoundsBottom(valuePoints[1] - shapeHalf))
                continue;

            if (!viewPortHandler.isInBoundsLeft(valuePoints[0] + shapeHalf))
                continue;

            // Once a bubble lies fully right of the content area the loop ends, so no later index
            // in the range is drawn.
            if (!viewPortHandler.isInBoundsRight(valuePoints[0] - shapeHalf))
                break;

            // The color is picked by the entry's x value truncated to int, not by j; for example,
            // x 3.7 uses color index 3.
            final int color = dataSet.getColor((int)entry.getX());
            renderPaint.setColor(color);
            c.drawCircle(valuePoints[0], valuePoints[1], shapeHalf, renderPaint);
        }
    }

    /**
     * With normalizing on, the diameter is reference * sqrt(size / max), so bubble area grows with
     * size; for example, size 25, max 100 and reference 80 give 40. A max of 0 uses factor 1. With
     * normalizing off, size multiplies the reference directly.
     */
    protected float getShapeSize(float size, float max, float reference, boolean applyVal) {
        float shapeSize = 0f;
        if (applyVal) {
            float factor = (max == 0f) ? 1f : (float)Math.sqrt(size / max);
            shapeSize = reference * factor;
        }
        else {
            shapeSize = reference * size;
        }
        return shapeSize;
    }

    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        valuePaint.setColor(color);
        c.drawText(valueText, x, y, valuePaint);
    }

    @Override
    public void drawExtras(Canvas c) {
    }

	@Override
	public void drawValues(Canvas c) {
        com.github.mikephil.charting.data.BubbleData bubbleData = chart.getBubbleData();

        if (bubbleData == null)
            return;

		if (!isDrawingValuesAllowed(chart))
            return;

        List<BubbleDataSet> dataSets = bubbleData.getDataSets();
        // This is the height of a digit, used to move each label down half a line so the text
        // centers vertically on its point.
        float lineHeight = ChartUtils.calcTextHeight(valuePaint, "1");
		for (int i = 0; i < dataSets.size(); i++) {
			BubbleDataSet dataSet = dataSets.get(i);

			if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1)
				continue;

			applyValueTextStyle(dataSet);

            // Label alpha follows the x phase clamped to 0..1; once that reaches 1, the y phase is
            // used instead. Example: phaseX 1 and phaseY 0.4 give alpha 0.4, drawn as 102 of 255.
            float alpha = Math.max(0f, Math.min(1f, animator.getPhaseX()));

			float phaseY = animator.getPhaseY();

			xBounds.set(chart, dataSet);

            BaseMatrixRenderer trans = chart.getTransformer(dataSet.getAxisDependency());
            // Returns x,y pixel pairs for indices min to max; pair j/2 maps back to entry index
            // j/2 + xBounds.min, which the color and entry lookups below rely on.
            float[] valuePositions = trans.generateTransformedValues(dataSet, phaseY, xBounds.min, xBounds.max);
            if (alpha == 1f) {
                alpha = phaseY;
            }

            ValueFormatter formatter = dataSet.getValueFormatter();
			// get the color that is set for this dataSet
			int textColor;
			// This is a pooled copy of the set's icon offset, converted from dp to pixels; it goes
			// back to the pool once the set is finished.
			OffsetPoint pointOffset = OffsetPoint.copyOf(dataSet.getIconsOffset());
            pointOffset.x = ChartUtils.convertDpToPixel(pointOffset.x);
            pointOffset.y = ChartUtils.convertDpToPixel(pointOffset.y);

			for (int j = 0; j < valuePositions.length; j += 2) {
                int index = j / 2;
				textColor = dataSet.getValueTextColor(j / 2 + xBounds.min);

				// Set the color and the alpha
				int color = Color.argb(Math.round(255f * alpha), Color.red(textColor), Color.green(textColor), Color.blue(textColor));
				float x = valuePositions[j];
				float y = valuePositions[j + 1];

                // A point past the right edge ends this set, while a point off the left edge or
                // outside the vertical bounds skips only that point.
                if (!viewPortHandler.isInBoundsRight(x))
                    break;

                if (!viewPortHandler.isInBoundsLeft(x) || !viewPortHandler.isInBoundsY(y))
                    continue;

				BubbleEntry entry = dataSet.getEntryForIndex(index + xBounds.min);
                com.github.mikephil.charting.data.BaseEntry valueEntry = entry;
                if (dataSet.isDrawValuesEnabled()) {
                    String formattedValue = formatter.getBubbleLabel(entry);
                    drawValue(c, formattedValue, x, y + 0.5f * lineHeight, color);
                }

                if (valueEntry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                    Drawable drawable = valueEntry.getIcon();

                    ChartUtils.drawImage(c, drawable, (int) (x + pointOffset.x), (int) (y + pointOffset.y), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()
                        );
                }
			}
			OffsetPoint.recycle(pointOffset);
		}
	}

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        com.github.mikephil.charting.data.BubbleData bubbleData = chart.getBubbleData();
        float phaseY = animator.getPhaseY();
        for (Highlight high : indices) {
            BubbleDataSet set = (BubbleDataSet)bubbleData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled())
                continue;
            // The entry found at the highlight's x is used only if its y equals the highlight's y
            // exactly.
            BubbleEntry entry = set.getEntryForXValue(high.getX(), high.getY());
            if (entry.getY() != high.getY())
                continue;
            if (!isInBoundsX(entry, set))
                continue;

            BaseMatrixRenderer trans = chart.getTransformer(set.getAxisDependency());

            rectBuffer[0] = 0;
            rectBuffer[2] = 1f;

            trans.pointValuesToPixel(rectBuffer);

            final boolean isShadowEnabled = set.isNormalizeSizeEnabled();
            final float size = Math.abs(rectBuffer[2] - rectBuffer[0]);
            final float contentHeight = Math.abs(viewPortHandler.contentBottom() - viewPortHandler.contentTop());
            final float maxBubbleWidth = Math.min(contentHeight, size);

            pointBuffer[0] = entry.getX();
            pointBuffer[1] = entry.getY() * phaseY;
            trans.pointValuesToPixel(pointBuffer);

            // The pixel position is stored on the highlight before the bounds checks, so it is set
            // even when the ring is not drawn.
            high.setDraw(pointBuffer[0], pointBuffer[1]);

            float shapeHalf = getShapeSize(entry.getSize(), set.getMaxSize(), maxBubbleWidth, isShadowEnabled) / 2f;

            if (!viewPortHandler.isInBoundsTop(pointBuffer[1] + shapeHalf) || !viewPortHandler.isInBoundsBottom(pointBuffer[1] - shapeHalf))
                continue;

            if (!viewPortHandler.isInBoundsLeft(pointBuffer[0] + shapeHalf))
                continue;

            // As in drawBubbleDataSet, a ring past the right edge ends the loop over any remaining
            // highlights.
            if (!viewPortHandler.isInBoundsRight(pointBuffer[0] - shapeHalf))
                break;

            final int originalColor = set.getColor((int)entry.getX());
            // The ring color is the entry color with its HSV brightness halved and its alpha kept;
            // for example, a brightness of 0.8 becomes 0.4.
            Color.RGBToHSV(Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor), hsvBuffer);
            hsvBuffer[2] *= 0.5f;
            final int color = Color.HSVToColor(Color.alpha(originalColor), hsvBuffer);

            final int strokeColor = color;
            final float strokeWidth = set.getHighlightCircleWidth();

            highlightPaint.setColor(strokeColor);
            highlightPaint.setStrokeWidth(strokeWidth);
            c.drawCircle(pointBuffer[0], pointBuffer[1], shapeHalf, highlightPaint);
        }
    }
}
