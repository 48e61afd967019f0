// Stand-in for MPAndroidChart's ChartAnimator (not served by the registry), under the name this app's
// code (BubbleChartRenderer, CrossLineDrawer) uses: how far an animation has shown the data along x
// and y, 0 to 1. Nothing here animates, so the data shows whole.
package unnamed;

public class ChartAnimator2 {
    private final float phaseX = 1f;
    private final float phaseY = 1f;

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }
}
