package unnamed;

/**
 * Stand-in for an R8-renamed CameraX callback: a screen flash wrapper applies its pending
 * listener.
 */
public interface PendingFlashApplier {
    void applyPendingListener();
}
