/*
 * Returns the throwable held inside the given error wrapper.
 */
package unnamed;

public final class ThrowableHelper
{
    public static Throwable extractThrowable( final ErrorWrapper wrapper )
    {
        // unwrap any errorWrapper object..
        return wrapper.getThrowable();
    }
}
