/*
 * Tracks the animators running now in a shared list.
 */
package unnamed;

import java.util.ArrayList;

/** Keeps the animators that are running now. */
public final class AnimatorTracker {
    public final ArrayList runningAnimators = new ArrayList();
}
