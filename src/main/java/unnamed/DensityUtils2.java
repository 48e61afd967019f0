/*
 * The static methods read the system density on every call, while scaleToPixels uses the density
 * captured when the instance was built. Pixel results round by adding 0.5 before truncation.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Converts between dp and px using the system display density.
 */
public class DensityUtils2 {
    public float density = Resources.getSystem().getDisplayMetrics().density;

    public static float pxToDp(int v) {
        return v / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(float v) {
        // With density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, which becomes 28 px.
        return (int) (v * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public int scaleToPixels(float dip) {
        return (int) (dip * density + 0.5f);
    }
}
