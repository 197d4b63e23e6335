/*
 * A Runnable that chooses, by kind, one call to make on the target.
 */
package unnamed;

/** Runs a listener call that was posted to the listener's thread; kind picks the call. */
public final class ListenerTask implements Runnable {
    public final Object target;
    public final int kind;

    public ListenerTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 9 does anything, and it casts target to AudioTrackListener. Every other kind
        // returns without making a call.
        switch (kind) {
            // An audio track's release has finished.
            case 9:
                ((AudioTrackListener) target).onReleased();
                return;
            default:
        }
    }
}
