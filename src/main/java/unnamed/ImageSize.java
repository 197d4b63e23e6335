package unnamed;

/** The size an image is requested at; either side may be left open (not a PixelDimension). */
public final class ImageSize {
    public final SizeDimension width;
    public final SizeDimension height;

    public ImageSize(SizeDimension width, SizeDimension height) {
        this.width = width;
        this.height = height;
    }
}
