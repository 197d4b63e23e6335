package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for CameraX's ImageAnalysis use case. While bound it hands the analyzer a frame of the
 * stand-in camera's picture every 100 ms, on the analyzer's executor, and like CameraX's
 * keep-only-latest strategy it skips ticks until the analyzer has closed the frame before.
 */
public final class ImageAnalysisUseCase {
    private Executor executor;
    private ImageAnalyzer analyzer;
    private ScheduledFuture<?> shutter;
    private ImageProxy lastFrame;
    /** True while bound to the camera. */
    public volatile boolean attached;
    /** Whether frames are turned upright before the analyzer gets them (the stand-in's already are). */
    public boolean outputRotationEnabled;
    /** The rotation that turns the frames upright for the target display. */
    public int relativeRotation;

    /**
     * config is ignored, so frames are always keep-only-latest, even when it names CameraX's
     * STRATEGY_BLOCK_PRODUCER, which lets frames queue.
     */
    public ImageAnalysisUseCase(AnalysisConfig config) {
    }

    public synchronized void setAnalyzer(Executor executor, ImageAnalyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public synchronized void clearAnalyzer() {
        executor = null;
        analyzer = null;
    }

    synchronized void start(CameraFrameImage view) {
        stop();
        attached = true;
        shutter = CameraProvider.SHUTTER.scheduleWithFixedDelay(() -> deliver(view), 0, 100, TimeUnit.MILLISECONDS);
    }

    synchronized void stop() {
        if (shutter != null) shutter.cancel(false);
        shutter = null;
        attached = false;
    }

    private synchronized void deliver(CameraFrameImage view) {
        if (analyzer == null || (lastFrame != null && !lastFrame.isClosed())) return;
        ImageProxy frame = new ImageProxy(view.copy());
        lastFrame = frame;
        ImageAnalyzer target = analyzer;
        executor.execute(() -> target.processImage(frame));
    }
}
