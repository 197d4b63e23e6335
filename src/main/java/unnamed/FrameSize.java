/*
 * An immutable width and height pair; values are stored unchecked, so zero or negative sizes pass.
 */
package unnamed;

/** The width and height of video frames. */
public final class FrameSize {
    public final int width;
    public final int height;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
