package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * The camera2 session that runs {@link CaptureState}s: holds them, and gives them the request
 * builder and the camera characteristics.
 */
@RequiresApi(21)
public interface CaptureSession {

    void addState(@NonNull CaptureState state);

    void removeState(@NonNull CaptureState state);

    @Nullable
    CaptureRequest.Builder getBuilder(@NonNull CaptureState state);

    @NonNull
    CameraCharacteristics getCharacteristics(@NonNull CaptureState state);
}
