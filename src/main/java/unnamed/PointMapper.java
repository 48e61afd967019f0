package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * Maps points to another coordinate space, and turns a region with its order into a T.
 */
public interface PointMapper<T> {

    @NonNull
    PointF map(@NonNull PointF point);

    @NonNull
    T convert(@NonNull RectF region, int order);
}
