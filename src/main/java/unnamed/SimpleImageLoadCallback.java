/*
 * Gives every ImageLoadCallback method an empty body, so a subclass overrides only the loading
 * events it needs; started, failed, complete and cancelled events that it leaves alone do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/** An image load callback that ignores what its user does not override. */
public abstract class SimpleImageLoadCallback implements ImageLoadCallback {
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
