/*
 * Only a constant lives here; its 15 counts the five letters of event and the ten digits.
 */
package unnamed;

/**
 * How stored event files are named: "event" plus a ten-digit sequence number, then a suffix.
 */
public final class FileNaming {
    /** The length of "event" and the sequence number, which orders the files. */
    public static final int prefixLength = 15;

    private FileNaming() {
    }
}
