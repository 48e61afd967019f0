// Stand-in for MPAndroidChart's MPPointF (not served by the registry), under the name this app's code
// (BubbleChartRenderer) uses: a pooled x/y offset.
package unnamed;

import java.util.ArrayDeque;

public class OffsetPoint {
    private static final ArrayDeque<OffsetPoint> POOL = new ArrayDeque<>();

    public float x;
    public float y;

    public OffsetPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static synchronized OffsetPoint copyOf(OffsetPoint other) {
        OffsetPoint point = POOL.poll();
        if (point == null) {
            return new OffsetPoint(other.x, other.y);
        }
        point.x = other.x;
        point.y = other.y;
        return point;
    }

    public static synchronized void recycle(OffsetPoint point) {
        POOL.push(point);
    }
}
