package unnamed;

/**
 * Stand-in for the state of ML Kit's camera analyzer: the detector options it scans with, and
 * whether it takes frames (active) and is scanning one now (busy).
 */
public final class ImageAnalysisState {
    public final Object options;
    public boolean active = true;
    public volatile boolean busy;

    public ImageAnalysisState(Object options) {
        this.options = options;
    }
}
