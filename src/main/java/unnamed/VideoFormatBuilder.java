/*
 * Mutable fields, all starting at -1, that VideoFormat copies.
 */
package unnamed;

/** Builds a {@link VideoFormat}; -1 stands for an unknown value. */
public final class VideoFormatBuilder {
    public int width = -1;
    public int height = -1;
    public float frameRate = -1f;
}
