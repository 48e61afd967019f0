/*
 * Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, not served by Maven Central): how an
 * asynchronous bridge method answers the page, with progress on the way and one final answer.
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
