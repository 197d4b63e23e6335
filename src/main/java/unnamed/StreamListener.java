package unnamed;

/**
 * Hears the start and the events of a camera stream.
 */
public interface StreamListener {
    void onStart(StreamKey streamKey);

    void onEvent(int event, StreamKey streamKey, CameraConfig cameraConfig);
}
