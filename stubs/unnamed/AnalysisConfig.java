package unnamed;

import java.util.Map;

/** Stand-in for CameraX's ImageAnalysisConfig: the options an analysis use case is built with. */
public final class AnalysisConfig {
    /** 0 keeps only the latest frame, the one strategy the stand-in camera has. */
    public static final String BACKPRESSURE_STRATEGY = "camerax.core.imageAnalysis.backpressureStrategy";

    public final Map<String, Object> options;

    public AnalysisConfig(Map<String, Object> options) {
        this.options = options;
    }
}
