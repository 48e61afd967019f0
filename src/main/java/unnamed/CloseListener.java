/*
 * Callback with one no-argument method, invoked when something closes.
 */
package unnamed;

/**
 * des：关闭监听回调
 */
public interface CloseListener {
    void onClose();
}
