package unnamed;

/** A camera image that must be closed once used, with what the camera reported about it. */
public interface ImageHandle {
    ImageInfoData getImageInfo();

    void close();
}
