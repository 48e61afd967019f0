/*
 * Builds a non-null AdView from a given Context and AdConfig.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ViewFactory {

    @NonNull
    AdView createView(@NonNull Context context, @NonNull AdConfig config);
}
