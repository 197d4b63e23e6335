/*
 * Forwards each pinch step's scale factor to the crop view.
 */
package unnamed;

import android.view.ScaleGestureDetector;

/**
 * Turns pinch gestures into zoom steps of a view; kind says which view (1: an avatar crop view).
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final AvatarCropView target;
    public final int kind;

    public ScaleListener(AvatarCropView target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Kind 1, the only one made. Each step only redraws; the view announces the zoom when
        // the gesture ends.
        target.zoomBy(detector.getScaleFactor(), false);
        // Returning true tells the detector the step was used, so the next factor is measured from
        // here rather than accumulated.
        return true;
    }
}
