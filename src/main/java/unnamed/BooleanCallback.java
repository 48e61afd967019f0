package unnamed;

/**
 * Gets a yes/no result.
 */
public interface BooleanCallback {

    void onResult(boolean result);
}
