package unnamed;

/** What a format change event carries about the new format. */
public final class FormatEventData {
}
