package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen-width adaptation: scales the density so that the screen is {@link #DESIGN_WIDTH_DP} dp wide
 * on every device, as the layouts are drawn for; restoring gives back the system's density.
 */
public class ScreenAdaptHelper {
    private static final float DESIGN_WIDTH_DP = 360f;
    private static final ScreenAdaptHelper instance = new ScreenAdaptHelper();

    public static ScreenAdaptHelper getInstance() {
        return instance;
    }

    public Resources adaptResources(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = metrics.widthPixels / DESIGN_WIDTH_DP;
        metrics.density = density;
        metrics.scaledDensity = density * (system.scaledDensity / system.density);
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        return resources;
    }

    public Resources restoreResources(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        metrics.density = system.density;
        metrics.scaledDensity = system.scaledDensity;
        metrics.densityDpi = system.densityDpi;
        return resources;
    }
}
