package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraLogger;

public abstract class BaseCameraController extends Task {

    protected static final CameraLogger logger = CameraLogger.create(BaseCameraController.class.getSimpleName());

    public BaseCameraController(@NonNull com.otaliastudios.cameraview.oO0OooO0.o0oOooOO result,
                                @Nullable Task.Listener2 listener) {
        super(result, listener);
    }

}
