/*
 * Tracks a reader's offset and wanted length; advance skips whitespace from an offset.
 */
package unnamed;

/**
 * Where a reader stands in a StreamLoader's text, and how many chars it wants next.
 */
public final class ReadPosition {
    public int offset;
    public final int length;

    public ReadPosition(int offset, int length) {
        this.offset = offset;
        this.length = length;
    }

    /** The offset moved past the blanks that start there, within what has been read. */
    public static int advance(CharSequence source, int offset) {
        // Stops at source.length, so an offset at or past the end comes back unchanged; starting
        // from 0 in "  ab" it returns 2.
        while (offset < source.length() && Character.isWhitespace(source.charAt(offset))) {
            offset++;
        }
        return offset;
    }
}
