package unnamed;

/**
 * Gets a yes/no result.
 */
public interface BooleanCallback2 {

    void onResult(boolean result);
}
