/*
 * onReleased takes no arguments; the listener learns only that the release may now happen.
 */
package unnamed;

/** Told when a preview surface may be released. */
public interface ReleaseCallback {
    void onReleased();
}
