/*
 * Keeps a pointer's uptime, screen position and down flag, fixed at construction, as the baseline
 * for its next change.
 */
package unnamed;

/** What is kept of a pointer that is down, to compute its next change from. */
public final class PointerSnapshot {
    public final long uptime;
    public final long screenPosition;
    public final boolean down;

    public PointerSnapshot(long uptime, long screenPosition, boolean down) {
        this.uptime = uptime;
        this.screenPosition = screenPosition;
        this.down = down;
    }
}
