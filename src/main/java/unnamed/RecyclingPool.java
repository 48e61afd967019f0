package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A pool of reusable objects. It starts full; when empty, {@link #acquire()} refills it with
 * new instances, a share of its capacity given by the refill ratio. {@link #release(Entry)}
 * gives an object back; the pool grows to hold what comes back.
 */
public class RecyclingPool<T extends RecyclingPool.Entry> {

    public static abstract class Entry {
        boolean pooled;

        protected abstract Entry newInstance();
    }

    private final T template;
    private final List<T> objects;
    private final int capacity;
    private float refillRatio = 1f;

    private RecyclingPool(int capacity, T template) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("capacity must be positive: " + capacity);
        }
        this.capacity = capacity;
        this.template = template;
        this.objects = new ArrayList<>(capacity);
        refill(capacity);
    }

    public static <T extends Entry> RecyclingPool<T> create(int capacity, T template) {
        return new RecyclingPool<>(capacity, template);
    }

    public void setRefillRatio(float ratio) {
        refillRatio = Math.max(0f, Math.min(1f, ratio));
    }

    @SuppressWarnings("unchecked")
    private void refill(int count) {
        for (int i = 0; i < count; i++) {
            T object = (T) template.newInstance();
            object.pooled = true;
            objects.add(object);
        }
    }

    public synchronized T acquire() {
        if (objects.isEmpty()) {
            refill(Math.max(1, (int) (capacity * refillRatio)));
        }
        T result = objects.remove(objects.size() - 1);
        result.pooled = false;
        return result;
    }

    public synchronized void release(T object) {
        if (object.pooled) {
            throw new IllegalArgumentException("object is already in the pool");
        }
        object.pooled = true;
        objects.add(object);
    }
}
