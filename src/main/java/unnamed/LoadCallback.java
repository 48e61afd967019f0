package unnamed;

/**
 * The callback an {@link ActivityLoader} hands its work's outcome to.
 */
public interface LoadCallback<T> {
}
