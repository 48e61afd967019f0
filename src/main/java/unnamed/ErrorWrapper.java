package unnamed;

/**
 * Wraps the throwable of an error.
 */
public interface ErrorWrapper {

    Throwable getThrowable();
}
