/*
 * Callback that receives the new width and height when a size changes.
 */
package unnamed;

public interface SizeChangeListener {
    public void onSizeChanged(int w, int h);
}
