package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * A step run on a camera2 {@link CaptureSession}: started and aborted on it, told of its
 * capture callbacks, and watched by {@link CaptureStateListener}s.
 */
@RequiresApi(21)
public interface CaptureState {

    void start(@NonNull CaptureSession session);

    void abort(@NonNull CaptureSession session);

    void addListener(@NonNull CaptureStateListener listener);

    void removeListener(@NonNull CaptureStateListener listener);

    void onCaptureStarted(@NonNull CaptureSession session, @NonNull CaptureRequest request);

    void onCaptureProgressed(@NonNull CaptureSession session, @NonNull CaptureRequest request,
                             @NonNull CaptureResult result);

    void onCaptureCompleted(@NonNull CaptureSession session, @NonNull CaptureRequest request,
                            @NonNull TotalCaptureResult result);
}
