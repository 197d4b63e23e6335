package unnamed;

import androidx.camera.view.PreviewView;

/** Stand-in for CameraX's Preview use case; the stand-in camera draws no preview. */
public final class PreviewUseCase {
    public void setSurfaceProvider(PreviewView surfaceProvider) {
    }
}
