package unnamed;

import android.content.Context;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.imageio.ImageIO;

/**
 * Stand-in for CameraX's ProcessCameraProvider: a camera is a device, and this one films a still
 * picture. The image file named by the system property {@value #IMAGE_PROPERTY} is the back
 * camera's view; without it (or if it can't be read) there is no camera.
 */
public final class CameraProvider {
    public static final String IMAGE_PROPERTY = "nihaoya.camera.image";

    /** One provider per process, as CameraX keeps it. */
    private static final CameraProvider INSTANCE = new CameraProvider();

    /** The camera's clock: it hands each bound analysis a new frame on every tick. */
    static final ScheduledExecutorService SHUTTER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "stand-in-camera");
        thread.setDaemon(true);
        return thread;
    });

    private ImageAnalysisUseCase boundAnalysis;

    private CameraProvider() {
    }

    public static CameraFuture getInstance(Context context) {
        return new CameraFuture(INSTANCE);
    }

    /**
     * Ignores selection and only asks whether the picture file reads, where CameraX asks the
     * device whether a matching camera is present.
     */
    public boolean hasCamera(CameraSelection selection) {
        return readView() != null;
    }

    /** Binds the use cases to the back camera; the analysis starts receiving frames of the picture. */
    public synchronized CameraHandle bindUseCases(androidx.lifecycle.LifecycleOwner owner, CameraSelection selection,
            PreviewUseCase preview, ImageAnalysisUseCase analysis) {
        // owner is never observed, so frames flow in any lifecycle state, and earlier bindings are
        // dropped; CameraX runs use cases only while the owner is started and adds new ones to
        // those already bound.
        CameraFrameImage view = readView();
        if (view == null) throw new IllegalArgumentException("No camera matches the selection");
        unbindAll();
        boundAnalysis = analysis;
        analysis.start(view);
        return new CameraHandle();
    }

    public synchronized void unbind(Object useCase) {
        if (useCase == boundAnalysis) unbindAll();
    }

    public synchronized void unbindAll() {
        if (boundAnalysis != null) boundAnalysis.stop();
        boundAnalysis = null;
    }

    /** Reads the picture the setting names as a luminance frame, or null if there is none. */
    private static CameraFrameImage readView() {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || path.isEmpty()) return null;
        try {
            BufferedImage picture = ImageIO.read(new File(path));
            if (picture == null) return null;
            int width = picture.getWidth(), height = picture.getHeight();
            byte[] luma = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int rgb = picture.getRGB(x, y);
                    // Rec. 601 weights, the Y a camera's YUV output carries.
                    luma[y * width + x] = (byte) ((299 * ((rgb >> 16) & 255) + 587 * ((rgb >> 8) & 255)
                        + 114 * (rgb & 255)) / 1000);
                }
            }
            return new CameraFrameImage(luma, width, height);
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
