package unnamed;

/** Keeps the camera's recent settled frames for zero-shutter-lag capture. */
public final class ZslImageSource {
    public final ImageRingBuffer imageBuffer;

    public ZslImageSource(ImageRingBuffer imageBuffer) {
        this.imageBuffer = imageBuffer;
    }
}
