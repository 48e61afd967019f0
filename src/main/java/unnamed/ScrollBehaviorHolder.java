package unnamed;

import android.view.View;

/**
 * Holds the view whose own scrolling is switched off while a coordinator layout takes it over.
 */
public interface ScrollBehaviorHolder {

    View getBehavior();
}
