// Stand-in for MPAndroidChart's ILineScatterCandleRadarDataSet (not served by the registry), under
// the name this app's code (CrossLineDrawer) uses: how a data set's highlight cross lines look.
package unnamed;

import android.graphics.DashPathEffect;

public interface LineStyle {
    int getLineColor();

    float getLineWidth();

    DashPathEffect getPathEffect();

    boolean isHorizontalLineEnabled();

    boolean isVerticalLineEnabled();
}
