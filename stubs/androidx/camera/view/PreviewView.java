package androidx.camera.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for CameraX's PreviewView (the real one reads its own R, which can't be linked here): an
 * empty frame that stands for the viewfinder, since the stand-in camera draws no preview.
 */
public class PreviewView extends FrameLayout {
    public PreviewView(Context context) {
        super(context);
    }

    /** The stand-in's preview use case takes the view itself as its surface provider. */
    public PreviewView getSurfaceProvider() {
        return this;
    }
}
