// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime, not served by the
// registry): the one interface that the hand-written binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
