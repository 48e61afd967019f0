/*
 * A generic one-method consumer, given a single value of type T.
 */
package unnamed;

/**
 * 结果回调
 */
public interface ResultCallback<T> {

    void accept(T t);
}
