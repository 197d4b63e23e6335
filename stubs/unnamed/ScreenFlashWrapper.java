package unnamed;

/**
 * Stand-in for CameraX's R8-renamed screen flash wrapper: holds the listener of a pending screen
 * flash until the flash is applied.
 */
public final class ScreenFlashWrapper {
    /** Guards pendingListener. */
    public final Object lock = new Object();
    /** The pending flash's listener, or null when no flash is pending. */
    public Runnable pendingListener;

    /** Completes the pending flash: its listener runs once and is forgotten. */
    public void completeFlash() {
        Runnable listener;
        synchronized (lock) {
            listener = pendingListener;
            pendingListener = null;
        }
        if (listener != null) {
            listener.run();
        }
    }
}
