package unnamed;

/** The host's check before a launch page opens; the SDK only holds its class in the params. */
public interface LaunchPageChecker<T> {
}
