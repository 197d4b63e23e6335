package androidx.media3.exoplayer;

/** Stand-in for Media3's playback failure, which the player itself is not here to raise. */
public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
