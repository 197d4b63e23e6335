package unnamed;

/** The clock playback runs on, handed to the {@link ReleaseControl}. */
public interface PlaybackClock {
}
