package unnamed;

/** What the camera reported about an image. */
public interface ImageInfoData {
}
