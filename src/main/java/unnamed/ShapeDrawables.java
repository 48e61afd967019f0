/*
 * Builds a GradientDrawable with all corners rounded by the same radius, either filled with the
 * colour or transparent with an outline in it.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 圆角形状的drawables
 **/
public class ShapeDrawables {
    public static GradientDrawable createRoundedShape(int radius, int color, boolean solid, int strokeWidth) {
        // Eight entries because setCornerRadii takes an x and a y radius for each of the four
        // corners.
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setCornerRadii(radii);
        shapeDrawable.setColor(solid ? color : Color.TRANSPARENT);
        // A solid shape has stroke width 0; an outlined one uses strokeWidth in the same colour.
        shapeDrawable.setStroke(solid ? 0 : strokeWidth, color);
        return shapeDrawable;
    }
}
