/*
 * Holds the playback parameters, starting from PlaybackParameters(1f), and a position that
 * getPositionUs returns as stored; the setter only replaces the parameters.
 */
package unnamed;

/**
 * The media clock used while no renderer supplies one. Nothing starts it here, so it reports the
 * position it was last set to.
 */
public final class StandaloneClock {
    public final PlaybackClock clock;
    public PlaybackParameters playbackParameters = new PlaybackParameters(1f);
    /**
     * Changes only when code assigns the field, since no method here advances it.
     */
    public long positionUs;

    public StandaloneClock(PlaybackClock clock) {
        this.clock = clock;
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
    }

    public long getPositionUs() {
        return positionUs;
    }
}
