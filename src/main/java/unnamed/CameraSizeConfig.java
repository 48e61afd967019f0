/*
 * Turns CameraView layout attributes into two size selectors, one for pictures and one for video,
 * built once from a TypedArray in the constructor. Each attribute that is present adds one filter
 * to a list, and the list is joined with SizeSelectors.and. When no attribute is set, the selector
 * falls back to the biggest size. The getters hand out the stored selectors, so the TypedArray is
 * only read during construction.
 */
package unnamed;

import android.content.res.TypedArray;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.R;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import java.util.ArrayList;
import java.util.List;

public class CameraSizeConfig {
    /**
     * Never null after construction: holds either the joined picture filters or
     * SizeSelectors.biggest().
     */
    private SizeSelector pictureSizeSelector;
    /**
     * Follows the same rule as the picture selector, built from the video attributes.
     */
    private SizeSelector videoSizeSelector;

    public CameraSizeConfig(@NonNull TypedArray ta) {
        // Picture size
        List<SizeSelector> groupPicture = new ArrayList<>(3);
        // A bound is added only when its attribute is set, so the fallback 0 given to getInteger
        // never limits the size. Up to nine selectors can be added, and the list grows past its
        // initial capacity of 3 as needed.
        if (ta.hasValue(R.styleable.CameraView_cameraPictureSizeMinWidth)) {
            groupPicture.add(SizeSelectors.minWidth(ta.getInteger(R.styleable.CameraView_cameraPictureSizeMinWidth, 0)));
        }
        if (ta.hasValue(R.styleable.CameraView_cameraPictureSizeMaxWidth)) {
            groupPicture.add(SizeSelectors.maxWidth(ta.getInteger(R.styleable.CameraView_cameraPictureSizeMaxWidth, 0)));
        }
        if (ta.hasValue(R.styleable.CameraView_cameraPictureSizeMinHeight)) {
            groupPicture.add(SizeSelectors.minHeight(ta.getInteger(R.styleable.CameraView_cameraPictureSizeMinHeight, 0)));
        }
        if (ta.hasValue(R.styleable.CameraView_cameraPictureSizeMaxHeight)) {
            groupPicture.add(SizeSelectors.maxHeight(ta.getInteger(R.styleable.CameraView_cameraPictureSizeMaxHeight, 0)));
        }
        if (ta.hasValue(R.styleable.CameraView_cameraPictureSizeMinArea)) {
            groupPicture.add(SizeSelectors.minArea(ta.getInteger(R.styleable.CameraView_cameraPictureSizeMinArea, 0)));
        }
        if (ta.hasValue(R.styleable.CameraView_cameraPictureSizeMaxArea)) {
            groupPicture.add(SizeSelectors.maxArea(ta.getInteger(R.styleable.CameraView_cameraPictureSizeMaxArea, 0)));
        }
        // A tolerance of 0F keeps only sizes whose ratio equals the parsed one exactly, so "4:3"
        // admits 640x480 but not 640x360.
        if (ta.hasValue(R.styleable.CameraView_cameraPictureSizeAspectRatio)) {
            groupPicture.add(SizeSelectors.aspectRatio(
                    AspectRatio.parse(ta.getString(R.styleable.CameraView_cameraPictureSizeAspectRatio)),
                    0F
            ));
        }
        // The smallest and biggest flags default to false and are appended after the bounds. With
        // min width 1280 and biggest set, the joined selector chooses among sizes at least 1280
        // wide.
        if (ta.getBoolean(R.styleable.CameraView_cameraPictureSizeSmallest, false)) {
            groupPicture.add(SizeSelectors.smallest());
        }
        if (ta.getBoolean(R.styleable.CameraView_cameraPictureSizeBiggest, false)) {
            groupPicture.add(SizeSelectors.biggest());
        }
        // When no picture attribute is present the list is empty, and the biggest available size
        // is chosen instead.
        if (!groupPicture.isEmpty()) {
            pictureSizeSelector = SizeSelectors.and(groupPicture.toArray(new SizeSelector[0]));
        } else {
            pictureSizeSelector = SizeSelectors.biggest();
        }

        // Video Size
        List<SizeSelector> groupVideo = new ArrayList<>(3);
        // Runs the same nine checks as the picture group, reading the video attributes into a
        // separate list.
        if (ta.hasValue(R.styleable.CameraView_cameraVideoSizeMinWidth)) {
            groupVideo.add(SizeSelectors.minWidth(ta.getInteger(R.styleable.CameraView_cameraVideoSizeMinWidth, 0)));
        }
        if (ta.hasValue(R.styleable.CameraView_cameraVideoSizeMaxWidth)) {
            groupVideo.add(SizeSelectors.maxWidth(ta.getInteger(R.styleable.CameraView_cameraVideoSizeMaxWidth, 0)));
        }
        if (ta.hasValue(R.styleable.CameraView_cameraVideoSizeMinHeight)) {
            groupVideo.add(SizeSelectors.minHeight(ta.getInteger(R.styleable.CameraView_cameraVideoSizeMinHeight, 0)));
        }
        if (ta.hasValue(R.styleable.CameraView_cameraVideoSizeMaxHeight)) {
            groupVideo.add(SizeSelectors.maxHeight(ta.getInteger(R.styleable.CameraView_cameraVideoSizeMaxHeight, 0)));
        }
        if (ta.hasValue(R.styleable.CameraView_cameraVideoSizeMinArea)) {
            groupVideo.add(SizeSelectors.minArea(ta.getInteger(R.styleable.CameraView_cameraVideoSizeMinArea, 0)));
        }
        if (ta.hasValue(R.styleable.CameraView_cameraVideoSizeMaxArea)) {
            groupVideo.add(SizeSelectors.maxArea(ta.getInteger(R.styleable.CameraView_cameraVideoSizeMaxArea, 0)));
        }
        if (ta.hasValue(R.styleable.CameraView_cameraVideoSizeAspectRatio)) {
            groupVideo.add(SizeSelectors.aspectRatio(
                    AspectRatio.parse(ta.getString(R.styleable.CameraView_cameraVideoSizeAspectRatio)),
                    0F
            ));
        }
        if (ta.getBoolean(R.styleable.CameraView_cameraVideoSizeSmallest, false)) {
            groupVideo.add(SizeSelectors.smallest());
        }
        if (ta.getBoolean(R.styleable.CameraView_cameraVideoSizeBiggest, false)) {
            groupVideo.add(SizeSelectors.biggest());
        }
        // Uses the same fallback as for pictures: with no video attributes, the biggest size is
        // chosen.
        if (!groupVideo.isEmpty()) {
            videoSizeSelector = SizeSelectors.and(groupVideo.toArray(new SizeSelector[0]));
        } else {
            videoSizeSelector = SizeSelectors.biggest();
        }
    }

    /**
     * Returns the selector fixed in the constructor, the same instance on every call.
     */
    @NonNull
    public SizeSelector getPictureSizeSelector() {
        return pictureSizeSelector;
    }

    @NonNull
    public SizeSelector getVideoSizeSelector() {
        return videoSizeSelector;
    }
}
