// Stand-in for CameraX's surface processor node: only its outputs map, which the release task closes.
package androidx.camera.core.processing;

import java.util.HashMap;

public final class SurfaceProcessorNode {
    /** The processed surfaces, by the output they feed. */
    public static final class Out extends HashMap<Object, Object> {
    }
}
