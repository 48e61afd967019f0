/*
 * Pool of Image frames whose release closes each image, swallowing any exception that close
 * throws.
 */
package unnamed;

import android.media.Image;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(19)
public class ImageDisposer extends FramePool<Image> {
    public ImageDisposer(int maxSize) {
        super(maxSize, Image.class);
    }

    @Override
    protected void onFrameReleased(@NonNull Image object, boolean untrusted) {
        try {
            object.close();
        } catch (Exception ignore) { }
    }
}
