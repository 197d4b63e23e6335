/*
 * Holds the Choreographer typed as Object; FrameCallbackRunnable casts it back to post frame
 * callbacks.
 */
package unnamed;

import android.view.Choreographer;

/** Gives an animation handler the Choreographer its frame callbacks go to. */
public final class FrameCallbackProvider {
    public final Object choreographer;

    public FrameCallbackProvider(Choreographer choreographer) {
        this.choreographer = choreographer;
    }
}
