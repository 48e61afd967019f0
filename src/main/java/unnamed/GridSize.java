/*
 * Immutable width-by-height pair with value equality, a matching hash, and an ordering by area.
 */
package unnamed;

import androidx.annotation.NonNull;

public class GridSize implements Comparable<GridSize> {

    private final int width;
    private final int height;

    public GridSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }
        if (obj instanceof GridSize) {
            GridSize gridSize = (GridSize) obj;
            return width == gridSize.width  && height == gridSize.height;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Rotating width by 16 bits moves it into the high half, so 1920x1080 and 1080x1920 get
        // different hashes.
        return height ^ (Integer.rotateRight(width,16));
    }

    @Override
    public int compareTo(@NonNull GridSize o) {
        // Orders by area, so 4x3 and 2x6 compare 0 even though equals treats them as different.
        return width * height - o.width * o.height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Returns a new instance with the axes exchanged, so 1920x1080 gives 1080x1920, and leaves
     * this one unchanged.
     */
    public GridSize swap() {
        return new GridSize(height, width);
    }

    @Override
    @NonNull
    public String toString() {
        return width + "x" + height;
    }
}
