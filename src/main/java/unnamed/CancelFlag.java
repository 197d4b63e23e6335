/*
 * volatile, so a cancel set on one thread is seen by work polling the flag on another.
 */
package unnamed;

/** Set when the work it belongs to is cancelled. */
public final class CancelFlag {
    public volatile boolean cancelled;
}
