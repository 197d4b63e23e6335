package androidx.media3.exoplayer;

/** Stand-in for Media3's playback failure, which the player itself is not here to raise. */
public class ExoPlaybackException extends Exception {
    /** What kind of failure this is, one of Media3's error codes. */
    public int errorCode;

    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }

    /** A failure that the player code did not expect, such as a broken state. */
    public static ExoPlaybackException createForUnexpected(RuntimeException cause, int errorCode) {
        // Media3's version also marks the failure TYPE_UNEXPECTED, but this stub has no type
        // field.
        ExoPlaybackException exception = new ExoPlaybackException("Unexpected runtime error", cause);
        exception.errorCode = errorCode;
        return exception;
    }
}
