/*
 * A size side fixed at a pixel count given at construction.
 */
package unnamed;

/** A side of an image size given in pixels. */
public final class PixelDimension extends SizeDimension {
    public final int px;

    public PixelDimension(int px) {
        this.px = px;
    }
}
