/*
 * Finds non-empty lines in the SegmentLocator text. nextLineRange scans forward from an offset and
 * previousLineRange scans backward; both skip runs of newlines and return getRange(start, end),
 * where end is the offset just past the line's last character. Both return null when no such line
 * exists.
 */
package unnamed;

public final class TextLineLocator
extends SegmentLocator {
    public static TextLineLocator cachedInstance;

    public TextLineLocator(int kind) {
        super(kind);
    }

    @Override
    public final int[] nextLineRange(int current) {
        int length = this.getText().length();
        if (length > 0 && current < length) {
            if (current < 0) {
                current = 0;
            }
            // Skips newlines forward. In "ab\n\ncd", starting at 2 this moves to 4, and the scan
            // below stops at 6, giving getRange(4, 6).
            while (current < length && this.getText().charAt(current) == '\n' && (this.getText().charAt(current) == '\n' || current != 0 && this.getText().charAt(current - 1) != '\n')) {
                ++current;
            }
            if (current < length) {
                int end = current + 1;
                // Stops at the first offset that follows a non-newline and is a newline or the
                // text's end, which is the end of the line.
                while (end < length && !this.isLineStart(end)) {
                    ++end;
                }
                return this.getRange(current, end);
            }
        }
        return null;
    }

    @Override
    public final int[] previousLineRange(int current) {
        int length = this.getText().length();
        if (length > 0 && current > 0) {
            if (current > length) {
                current = length;
            }
            // Steps back over newlines. In "ab\n\ncd", starting at 4 this stops at 2.
            while (current > 0 && this.getText().charAt(current - 1) == '\n' && !this.isLineStart(current)) {
                --current;
            }
            if (current > 0) {
                int start = current - 1;
                // Walks back to offset 0 or to a non-newline that follows a newline. From start 1
                // in the example this reaches 0, giving getRange(0, 2).
                while (start > 0 && (this.getText().charAt(start) == '\n' || start != 0 && this.getText().charAt(start - 1) != '\n')) {
                    --start;
                }
                return this.getRange(start, current);
            }
        }
        return null;
    }

    // True where a non-empty line ends: the previous char is text and this is a newline or the end.
    public final boolean isLineStart(int index) {
        return index > 0 && this.getText().charAt(index - 1) != '\n' && (index == this.getText().length() || this.getText().charAt(index) == '\n');
    }
}
