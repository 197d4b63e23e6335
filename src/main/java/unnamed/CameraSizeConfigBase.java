/*
 * Immutable bundle of what a camera session's sizes are chosen from: the screen size and
 * orientation, the preview surface name, the facing, capture-size, constraint and preview-mode
 * options, and the supported sizes. All fields are set once in the constructor.
 */
package unnamed;

import android.util.Size;

import java.util.List;

/** The screen, facing, capture-size and preview choices a camera session is sized from. */
public class CameraSizeConfigBase {
    public final Size screenSize;
    public final int screenOrientation;
    public final String previewSurfaceName;
    public final CameraFacingOption reverseCameraFacing;
    public final CaptureSizeOption preferredCaptureSize;
    public final SizeConstraint sizeConstraint;
    public final PreviewMode previewMode;
    public final List supportedSizes;

    /**
     * Stores each argument as given with no checks, so null values and the raw list pass straight
     * through.
     */
    public CameraSizeConfigBase(Size screenSize, int screenOrientation, String previewSurfaceName, CameraFacingOption reverseCameraFacing, CaptureSizeOption preferredCaptureSize, SizeConstraint sizeConstraint, PreviewMode previewMode, List supportedSizes) {
        this.screenSize = screenSize;
        this.screenOrientation = screenOrientation;
        this.previewSurfaceName = previewSurfaceName;
        this.reverseCameraFacing = reverseCameraFacing;
        this.preferredCaptureSize = preferredCaptureSize;
        this.sizeConstraint = sizeConstraint;
        this.previewMode = previewMode;
        this.supportedSizes = supportedSizes;
    }
}
