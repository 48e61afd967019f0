/*
 * Pairs a rectangle with an order and derives new regions from it by intersecting, clipping to a
 * grid size, or mapping into another coordinate space. Each of these operations returns a new
 * RectRegion carrying the same order, and compareTo lets sorted collections put higher orders
 * first.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * A rectangle paired with an order value; regions with a higher order sort first.
 */
class RectRegion implements Comparable<RectRegion> {
    final RectF bounds;

    final int order;

    RectRegion(@NonNull RectF bounds, int order) {
        this.bounds = bounds;
        this.order = order;
    }

    /**
     * Grows target just enough to contain point; starting from the inverted rectangle in
     * transform, the first call collapses it onto that point.
     */
    private void extendTo(@NonNull RectF target, @NonNull PointF point) {
        target.left = Math.min(target.left, point.x);
        target.top = Math.min(target.top, point.y);
        target.right = Math.max(target.right, point.x);
        target.bottom = Math.max(target.bottom, point.y);
    }

    /**
     * The overlap is the max of left and top and the min of right and bottom. Disjoint rectangles
     * give an inverted result: [0,10] against [20,30] on x yields left 20 and right 10.
     */
    @NonNull
    RectRegion intersect(@NonNull RectF other) {
        RectF intersection = new RectF();
        intersection.set(
                Math.max(other.left, bounds.left),
                Math.max(other.top, bounds.top),
                Math.min(other.right, bounds.right),
                Math.min(other.bottom, bounds.bottom)
        );
        return new RectRegion(intersection, order);
    }

    /**
     * Negating the comparison reverses it: order 5 against 3 compares as 1, negated to -1, so 5
     * sorts first.
     */
    @Override
    public int compareTo(@NonNull RectRegion o) {
        // Higher order sorts first
        return -Integer.valueOf(order).compareTo(o.order);
    }

    /**
     * Transform all extents of this rectangle to a new coordinate space.
     */
    @NonNull
    RectRegion transform(@NonNull PointMapper mapper) {
        // Start from an inverted rectangle and grow it around each mapped corner
        RectF target = new RectF(
                Float.MAX_VALUE, Float.MAX_VALUE,
                -Float.MAX_VALUE, -Float.MAX_VALUE
        );

        // Mapping all four corners and taking their extremes gives the axis-aligned box around the
        // mapped shape. For example, a 90° rotation turns a 2-wide, 1-tall rectangle into a box 1
        // wide and 2 tall.
        PointF point = new PointF();
        point.set(bounds.left, bounds.top);
        point = mapper.map(point);
        extendTo(target, point);
        point.set(bounds.right, bounds.top);
        point = mapper.map(point);
        extendTo(target, point);
        point.set(bounds.right, bounds.bottom);
        point = mapper.map(point);
        extendTo(target, point);
        point.set(bounds.left, bounds.bottom);
        point = mapper.map(point);
        extendTo(target, point);

        return new RectRegion(target, order);
    }

    @NonNull
    RectRegion clipToSize(@NonNull GridSize size) {
        // Clips against (0, 0, width, height); a region lying wholly outside comes back inverted,
        // as in intersect.
        return intersect(new RectF(0, 0, size.getWidth(), size.getHeight()));
    }
}
