/*
 * Builds a weighted list of rectangular hit regions around a touch point or rectangle, each
 * clipped to a grid size. It can then sort those regions and convert them into caller-defined
 * results, or remap their coordinates. Instances are built only through the static factories.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 目标命中区集合。
 */
public class TouchTargets {

    /**
     * collect sorts this list in place, so its order changes after the first call.
     */
    @VisibleForTesting
    final List<RectRegion> items;

    private TouchTargets(@NonNull List<RectRegion> items) {
        this.items = items;
    }

    @NonNull
    private static RectF rectAround(@NonNull PointF center, float width, float height) {
        return new RectF(
                center.x - width / 2f,
                center.y - height / 2f,
                center.x + width / 2f,
                center.y + height / 2f
        );
    }

    /**
     * Uses a fixed weight of 1000 for the primary region.
     */
    @NonNull
    public static TouchTargets forPoint(@NonNull GridSize size, @NonNull PointF p) {
        return forPointWithCount(size, p, 1000);
    }

    /**
     * The box is 5% of the grid's width and height, centered on p. For a 1000×2000 grid, that
     * gives a 50×100 box, with an expanded region added around it.
     */
    @NonNull
    public static TouchTargets forPointWithCount(
            @NonNull GridSize size, @NonNull PointF p, int count) {
        return build(
                size,
                rectAround(p, size.getWidth() * 0.05f, size.getHeight() * 0.05f),
                count,
                true);
    }

    /**
     * The first region is rectF itself with weight count. When includeExpanded is set, a second
     * region 1.5 times the size shares its center and gets round(count × 0.1): count 1000 gives
     * 100, and count 4 gives round(0.4) = 0. Every region is clipped to inSize before being
     * stored.
     */
    @NonNull
    public static TouchTargets build(
            @NonNull GridSize inSize, @NonNull RectF rectF, int count, boolean includeExpanded) {
        List<RectRegion> out = new ArrayList<>();
        PointF center = new PointF(rectF.centerX(), rectF.centerY());

        float width = rectF.width();
        float height = rectF.height();

        out.add(new RectRegion(rectF, count));
        if (includeExpanded) {
            RectF expanded =
                    rectAround(
                            center,
                            width * 1.5f,
                            height * 1.5f);
            out.add(new RectRegion(expanded, Math.round(count * 0.1f)));
        }

        List<RectRegion> clipped = new ArrayList<>();
        for (RectRegion regions : out) {
            clipped.add(regions.clipToSize(inSize));
        }

        return new TouchTargets(clipped);
    }

    /**
     * Ordering comes from RectRegion's own compareTo. A limit above the item count returns
     * everything. The returned list is a subList view backed by the local out list.
     */
    @NonNull
    public <T> List<T> collect(int limit, @NonNull PointMapper<T> mapper) {
        List<T> out = new ArrayList<>();
        Collections.sort(items);
        for (RectRegion item : items) {
            out.add(mapper.convert(item.bounds, item.order));
        }
        return out.subList(0, Math.min(limit, out.size()));
    }

    /**
     * The remapped regions are not clipped again, unlike those produced by build.
     */
    @NonNull
    public TouchTargets map(@NonNull PointMapper pointMapper) {
        List<RectRegion> out = new ArrayList<>();
        for (RectRegion item : items) {
            out.add(item.transform(pointMapper));
        }
        return new TouchTargets(out);
    }
}
