package unnamed;

/** The media data that a period event concerns. */
public final class MediaEventData {
}
