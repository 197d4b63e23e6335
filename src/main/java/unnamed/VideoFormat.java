/*
 * An immutable copy of a VideoFormatBuilder's width, height and frame rate, taken at construction.
 */
package unnamed;

/** The size and frame rate of a video; -1 for what is unknown. */
public final class VideoFormat {
    public final int width;
    public final int height;
    public final float frameRate;

    /**
     * Changing the builder afterwards leaves this format unchanged.
     */
    public VideoFormat(VideoFormatBuilder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.frameRate = builder.frameRate;
    }
}
