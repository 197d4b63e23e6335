/*
 * Each track kind keeps a pending and a current format; onEvents promotes any pending format to
 * current and empties the pending slot, separately for video, audio and text.
 */
package unnamed;

/**
 * Keeps a player's playback metrics: a new track format waits as pending until the batch of events
 * that brought it is through, then becomes the reported one.
 */
public final class MetricsListener implements AnalyticsListener {
    public final SessionManager sessionManager;
    public TaggedPair pendingVideoFormat;
    public TaggedPair pendingAudioFormat;
    public TaggedPair pendingTextFormat;
    public TaggedPair videoFormat;
    public TaggedPair audioFormat;
    public TaggedPair textFormat;

    public MetricsListener(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void onEvents(Player player, AnalyticsEvents events) {
        // A null pending slot keeps the current format, so a batch that brought no new video,
        // audio or text format leaves that kind as it was.
        if (pendingVideoFormat != null) {
            videoFormat = pendingVideoFormat;
            pendingVideoFormat = null;
        }
        if (pendingAudioFormat != null) {
            audioFormat = pendingAudioFormat;
            pendingAudioFormat = null;
        }
        if (pendingTextFormat != null) {
            textFormat = pendingTextFormat;
            pendingTextFormat = null;
        }
    }
}
