/*
 * Tracks only whether it is registered; unregister clears the flag and does nothing more.
 */
package unnamed;

/** Listens to a display's refresh rate for the {@link ReleaseHelper}. */
public final class DisplayHelper {
    public boolean registered;

    public void unregister() {
        registered = false;
    }
}
