package unnamed;

import androidx.annotation.NonNull;

/**
 * A pool of at most {@code maxSize} frames of one class; subclasses free a frame in
 * {@link #onFrameReleased(Object, boolean)}.
 */
public abstract class FramePool<T> {

    private final int maxSize;
    private final Class<T> frameClass;

    public FramePool(int maxSize, @NonNull Class<T> frameClass) {
        this.maxSize = maxSize;
        this.frameClass = frameClass;
    }

    protected abstract void onFrameReleased(@NonNull T frame, boolean untrusted);
}
