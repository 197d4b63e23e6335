package unnamed;

/** The player, holding the timeline of what it plays. */
public final class PlayerImpl implements PlayerHandle {
    public MediaTimeline timeline;

    public MediaTimeline getTimeline() {
        return timeline;
    }
}
