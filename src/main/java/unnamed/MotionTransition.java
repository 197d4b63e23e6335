/*
 * Holds a scene plus start and end ids in public mutable fields; both constructors overwrite the
 * -1 defaults.
 */
package unnamed;

import androidx.constraintlayout.motion.widget.MotionScene;

/** A transition of a MotionScene between two constraint-set states; -1 marks a missing start. */
public final class MotionTransition {
    public final MotionScene scene;
    public int startId = -1;
    public int endId = -1;

    public MotionTransition(MotionScene scene, int startId, int endId) {
        this.scene = scene;
        this.startId = startId;
        this.endId = endId;
    }

    /** A transition of scene that starts out like template. */
    public MotionTransition(MotionScene scene, MotionTransition template) {
        // Copies the template's ids when constructed, so later changes to the template don't reach
        // this transition.
        this(scene, template.startId, template.endId);
    }
}
