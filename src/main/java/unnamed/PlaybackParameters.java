/*
 * Holds one playback speed fixed at construction; 2 would mean twice normal speed.
 */
package unnamed;

/** The speed that playback runs at, 1 being normal speed. */
public final class PlaybackParameters {
    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }
}
