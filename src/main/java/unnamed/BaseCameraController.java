/*
 * Gives camera tasks a common abstract base: it passes a PictureResult.Stub and an optional
 * listener up to Task and shares one CameraLogger, tagged with this class's simple name.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraLogger;

public abstract class BaseCameraController extends Task {

    protected static final CameraLogger logger = CameraLogger.create(BaseCameraController.class.getSimpleName());

    public BaseCameraController(@NonNull com.otaliastudios.cameraview.PictureResult.Stub result,
                                @Nullable Task.Listener2 listener) {
        super(result, listener);
    }

}
