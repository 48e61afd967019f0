package unnamed;

import androidx.annotation.NonNull;

/**
 * Told when a {@link CaptureState} changes its int state.
 */
public interface CaptureStateListener {

    void onStateChanged(@NonNull CaptureState state, int newState);
}
