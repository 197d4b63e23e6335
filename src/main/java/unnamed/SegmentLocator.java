/*
 * Holds the text and a kind and builds each range as a fresh two-int array. Line navigation is
 * left to subclasses.
 */
package unnamed;

/**
 * Finds the segments of a text for accessibility traversal; a range is {start, end}.
 */
public abstract class SegmentLocator {
    public final int kind;
    /**
     * Starts empty, so getText returns a string before any text is set.
     */
    public String text = "";

    public SegmentLocator(int kind) {
        this.kind = kind;
    }

    public final String getText() {
        return text;
    }

    public final int[] getRange(int start, int end) {
        return new int[] {start, end};
    }

    public abstract int[] nextLineRange(int current);

    public abstract int[] previousLineRange(int current);
}
