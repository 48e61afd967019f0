package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** Hears an image load of the image loader. */
public interface ImageLoadCallback extends ImageLoadingListener {
}
