package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Universal Image Loader listener whose callbacks do nothing unless overridden (the dialogs take only
 * onLoadingComplete).
 */
public class ImageLoadingAdapter extends SimpleImageLoadingListener {
}
