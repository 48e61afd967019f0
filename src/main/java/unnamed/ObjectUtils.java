/*
 * Compares two possibly null references for equality; two nulls count as equal.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ObjectUtils {
    public static boolean equalsNullSafe(@Nullable Object obj1, @Nullable Object obj2) {
        return obj1 == obj2 || (obj1 != null && obj1.equals(obj2));
    }
}
