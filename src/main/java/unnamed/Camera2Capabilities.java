/*
 * Fills the CameraOptions support sets and ranges for one camera2 device from its
 * CameraCharacteristics and stream configuration map, converting raw constants through
 * Camera2Mapper. All facings come from scanning every camera id, while the other values come only
 * from the requested camera. Picture and video sizes have width and height swapped when flip is
 * true. The constructor throws if the stream map is missing or the requested picture format is not
 * among the device output formats.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.engine.mappers.Camera2Mapper;
import com.otaliastudios.cameraview.internal.CamcorderProfiles;
import com.otaliastudios.cameraview.size.AspectRatio;

import java.util.Set;

/**
 * Stores the capabilities of a camera2 device.
 */
@RequiresApi(21)
public class Camera2Capabilities extends CameraOptions {

    public Camera2Capabilities(@NonNull CameraManager manager,
                               @NonNull String cameraId,
                               boolean flip,
                               int pictureFormat) throws CameraAccessException {
        // Facing is gathered across all cameras on the device, so supportedFacing lists every
        // direction available, not just the facing of cameraId.
        Camera2Mapper map = Camera2Mapper.get();
        CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
        String[] allCameraIds = manager.getCameraIdList();
        for (String id : allCameraIds) {
            CameraCharacteristics c = manager.getCameraCharacteristics(id);
            Integer facing = c.get(CameraCharacteristics.LENS_FACING);
            if (facing != null) {
                // Constants the mapper cannot translate come back null and are skipped.
                Facing value = map.unmapFacing(facing);
                if (value != null) supportedFacing.add(value);
            }
        }

        int[] whiteBalanceModes = characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        for (int mode : whiteBalanceModes) {
            WhiteBalance value = map.unmapWhiteBalance(mode);
            if (value != null) supportedWhiteBalance.add(value);
        }

        // OFF is always offered; other flash modes are added only when the device reports a flash
        // unit, and each auto-exposure mode can map to several Flash values.
        supportedFlash.add(Flash.OFF);
        Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        if (flashAvailable != null && flashAvailable) {
            int[] availableModes = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
            for (int mode : availableModes) {
                Set<Flash> values = map.unmapFlash(mode);
                supportedFlash.addAll(values);
            }
        }

        // OFF is always offered; any scene mode that maps to an Hdr value is added.
        supportedHdr.add(Hdr.OFF);
        int[] sceneModes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
        for (int mode : sceneModes) {
            Hdr value = map.unmapHdr(mode);
            if (value != null) supportedHdr.add(value);
        }

        Float zoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // A maximum digital zoom of exactly 1 means no zoom; when the key is absent, zoomSupported
        // keeps its inherited value.
        if (zoom != null) zoomSupported = zoom > 1F;

        Integer regionsAF = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        Integer regionsAE = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        Integer regionsAWB = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
        // True if at least one of the focus, exposure or white-balance metering region counts is
        // above zero; null counts are treated as zero.
        autoFocusSupported = (regionsAF != null && regionsAF > 0) ||
                (regionsAE != null && regionsAE > 0) ||
                (regionsAWB != null && regionsAWB > 0);

        Range<Integer> evRange = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        Rational evStep = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        // Bounds are expressed in steps. For example, a range of -12 to 12 with a step of 1/6
        // gives -72 and 72. A zero step is skipped to avoid dividing by zero.
        if (evRange != null && evStep != null && evStep.floatValue() != 0) {
            exposureCorrectionMinValue = evRange.getLower() / evStep.floatValue();
            exposureCorrectionMaxValue = evRange.getUpper() / evStep.floatValue();
        }
        // Both bounds must be non-zero, so a range such as 0 to 4 steps is reported as
        // unsupported.
        exposureCorrectionSupported = exposureCorrectionMinValue != 0 && exposureCorrectionMaxValue != 0;

        StreamConfigurationMap streamMap =
                characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamMap == null) {
            throw new RuntimeException("StreamConfigurationMap is null. Should not happen.");
        }

        // Picture format.
        boolean pictureFormatSupported = false;
        int[] pictureFormats = streamMap.getOutputFormats();
        // Stops at the first match, since one match is enough to accept the requested format.
        for (int format : pictureFormats) {
            if (format == pictureFormat) {
                pictureFormatSupported = true;
                break;
            }
        }
        if (!pictureFormatSupported) {
            throw new IllegalStateException("Picture format not supported: " + pictureFormat);
        }

        // Picture sizes
        Size[] outputSizes = streamMap.getOutputSizes(pictureFormat);
        // With flip true, a 1920x1080 output becomes 1080x1920 in both the size list and its
        // aspect ratio.
        for (Size size : outputSizes) {
            int width = flip ? size.getHeight() : size.getWidth();
            int height = flip ? size.getWidth() : size.getHeight();
            supportedPictureSizes.add(new com.otaliastudios.cameraview.size.Size(width, height));
            supportedPictureAspectRatio.add(AspectRatio.of(width, height));
        }

        // Video sizes
        CamcorderProfile profile = CamcorderProfiles.get(cameraId, new com.otaliastudios.cameraview.size.Size(Integer.MAX_VALUE, Integer.MAX_VALUE)); // Highest quality available
        // Uses the profile chosen for an unbounded target size as the cap for recordable sizes.
        com.otaliastudios.cameraview.size.Size maxVideoSize = new com.otaliastudios.cameraview.size.Size(profile.videoFrameWidth, profile.videoFrameHeight);
        for (Size size : streamMap.getOutputSizes(MediaRecorder.class)) {
            // The cap is compared against the unflipped sensor size. For example, with a 1920x1080
            // profile, 1280x720 passes and 3840x2160 is dropped.
            if (size.getWidth() <= maxVideoSize.getWidth() && size.getHeight() <= maxVideoSize.getHeight()) {
                int width = flip ? size.getHeight() : size.getWidth();
                int height = flip ? size.getWidth() : size.getHeight();
                supportedVideoSizes.add(new com.otaliastudios.cameraview.size.Size(width, height));
                supportedVideoAspectRatio.add(AspectRatio.of(width, height));
            }
        }

        // Frame rate ranges
        Range<Integer>[] fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (fpsRanges != null) {
            // Seeded with extreme values so the first range always replaces them. For example,
            // ranges 15-30 and 30-30 give a minimum of 15 and a maximum of 30.
            previewFrameRateMinValue = Float.MAX_VALUE;
            previewFrameRateMaxValue = -Float.MAX_VALUE;
            for (Range<Integer> range : fpsRanges) {
                previewFrameRateMinValue = Math.min(previewFrameRateMinValue, range.getLower());
                previewFrameRateMaxValue = Math.max(previewFrameRateMaxValue, range.getUpper());
            }
        } else {
            // A device without target FPS ranges reports 0 for both bounds.
            previewFrameRateMinValue = previewFrameRateMaxValue = 0f;
        }

        // Picture formats
        supportedPictureFormats.add(PictureFormat.JPEG);
        int[] availableCapabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (availableCapabilities != null) {
            for (int availableCapability : availableCapabilities) {
                // DNG is offered only when the device lists the RAW capability; JPEG is always
                // offered.
                if (availableCapability == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_RAW) {
                    supportedPictureFormats.add(PictureFormat.DNG);
                }
            }
        }

        // YUV_420_888 is always listed first; other stream formats are added only if ImageFormat
        // reports a positive bits-per-pixel for them.
        supportedFrameProcessingFormats.add(ImageFormat.YUV_420_888);
        int[] outputFormats = streamMap.getOutputFormats();
        for (int outputFormat : outputFormats) {
            if (ImageFormat.getBitsPerPixel(outputFormat) > 0) {
                // Only formats with a known bits-per-pixel value.
                supportedFrameProcessingFormats.add(outputFormat);
            }
        }
    }
}
