/*
 * Four methods: set and read back the playback parameters, and read the position in microseconds
 * and whether playback has ended.
 */
package unnamed;

/**
 * A source of the playback position, which a renderer may supply in place of the standalone
 * clock; it also carries the playback speed it runs at.
 */
public interface MediaClock {
    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();

    long getPositionUs();

    boolean isEnded();
}
