// Stand-in for WebRTC's EGL renderer (no WebRTC library here, and no GL surface to draw on):
// only the step the app calls under R8's name, which takes a frame listener off the renderer.
package org.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class EglRenderer {
    /** Told of each rendered frame. */
    public interface FrameListener {
    }

    public final CopyOnWriteArrayList<FrameListener> frameListeners = new CopyOnWriteArrayList<>();

    /** Removes the listener, then lets the caller waiting on the latch go on. */
    public static void e(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
        renderer.frameListeners.remove(listener);
        latch.countDown();
    }
}
