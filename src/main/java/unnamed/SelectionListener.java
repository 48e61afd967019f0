/*
 * Callback told when a selection is cleared or set to an index.
 */
package unnamed;

public interface SelectionListener {
    void onReset();

    void onIndexSelected(int index);
}
