/*
 * Callback handed one non-null AdConfig.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface CompletionListener {
    void onResult(@NonNull AdConfig adConfig);
}
