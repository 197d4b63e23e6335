package unnamed;

/** An incoming call while it rings: pending until answered or ended; uiShown once its screen opened. */
public final class IncomingCallState {
    public boolean pending = true;
    public boolean uiShown;

    public boolean isPending() {
        return pending;
    }
}
