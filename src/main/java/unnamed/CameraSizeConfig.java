/*
 * A concrete camera size configuration that passes screen size and orientation, preview surface
 * name, camera facing, capture size choice, size constraint, preview mode and supported sizes
 * unchanged to its base class.
 */
package unnamed;

import android.util.Size;

import java.util.List;

public final class CameraSizeConfig extends CameraSizeConfigBase {
    public CameraSizeConfig(Size screenSize, int screenOrientation, String previewSurfaceName, CameraFacingOption reverseCameraFacing, CaptureSizeOption preferredCaptureSize, SizeConstraint sizeConstraint, PreviewMode previewMode, List supportedSizes) {
        super(screenSize, screenOrientation, previewSurfaceName, reverseCameraFacing, preferredCaptureSize, sizeConstraint, previewMode, supportedSizes);
    }
}
