/*
 * Combines three listener interfaces into a single callback contract and adds move, fling, toggle
 * and resize notifications reported separately for side and main views.
 */
package unnamed;

public interface SwipeCallbacks extends SwipeListener, ActionListener, StateListener {
    void onSideMoved(SideView side, int offset, int direction);

    void onMainMoved(MainView main, int offset, int direction);

    void onSideFlung(SideView side, boolean forward, float offset, int mode, int tolerance, int direction);

    void onMainToggled(MainView main, boolean forward);

    void onSideToggled(SideView side, boolean forward);

    void onMainFlung(MainView main, boolean forward, float offset, int mode, int tolerance, int direction);

    void onMainResized(MainView main, int mode, int tolerance);

    void onSideResized(SideView side, int mode, int tolerance);
}
