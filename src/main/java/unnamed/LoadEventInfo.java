package unnamed;

/** What a media load event carries about the load. */
public final class LoadEventInfo {
}
