/*
 * Holds the Android Path that does the drawing for a Compose path.
 */
package unnamed;

import android.graphics.Path;

/**
 * A Compose path drawn by an Android Path.
 */
public final class PathWrapper {
    public final Path internalPath;

    public PathWrapper(Path internalPath) {
        this.internalPath = internalPath;
    }
}
