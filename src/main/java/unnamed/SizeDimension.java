package unnamed;

/** One side of an image size: a number of pixels (PixelDimension) or left open by the request. */
public abstract class SizeDimension {
}
