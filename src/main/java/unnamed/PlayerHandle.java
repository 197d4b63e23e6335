package unnamed;

/** The player as the event collector sees it. */
public interface PlayerHandle {
}
