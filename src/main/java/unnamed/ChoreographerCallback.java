/*
 * Adapts a Runnable to a Choreographer frame callback: doFrame runs the task each time the
 * callback is posted and its frame arrives.
 */
package unnamed;

import android.view.Choreographer;

/** A Choreographer frame callback that runs a task on the frame; kind 0 is the only one built. */
public final class ChoreographerCallback implements Choreographer.FrameCallback {
    public final int kind;
    public final Runnable task;

    public ChoreographerCallback(int kind, Runnable task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        task.run();
    }
}
