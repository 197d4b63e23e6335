package unnamed;

/** The analyzer an {@link ImageAnalysisUseCase} hands its frames to (CameraX's ImageAnalysis.Analyzer). */
public interface ImageAnalyzer {
    /** Gets one frame; the analyzer must close it before the next one comes. */
    void processImage(ImageProxy image);
}
