/*
 * Holds one player wrapper, fixed at construction, through which tasks reach its updates.
 */
package unnamed;

/** Holds the media player wrapper whose pending updates TaskRunner kind 1 queues. */
public final class PlayerOwner {
    public final PlayerWrapper wrapper;

    public PlayerOwner(PlayerWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
