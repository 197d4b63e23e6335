package unnamed;

/**
 * Stand-in for CameraX's R8-renamed screen flash wrapper: holds the listener of a pending screen
 * flash until the flash is applied.
 */
public final class vx4 {
    /** Guards d. */
    public final Object b = new Object();
    /** The pending flash's listener, or null when no flash is pending. */
    public Runnable d;

    /** Completes the pending flash: its listener runs once and is forgotten. */
    public void c() {
        Runnable listener;
        synchronized (b) {
            listener = d;
            d = null;
        }
        if (listener != null) {
            listener.run();
        }
    }
}
