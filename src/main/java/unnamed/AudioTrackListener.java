/*
 * A callback for the end of an audio track release.
 */
package unnamed;

/** Told on its own thread once an audio track has been released. */
public interface AudioTrackListener {
    void onReleased();
}
