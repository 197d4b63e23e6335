// Stand-in for WebRTC's video file renderer (no WebRTC library here): the two steps the app calls
// under R8's names. Writing the frames out is not rebuilt; the renderer counts them.
package org.webrtc;

public class VideoFileRenderer {
    public int framesRendered;
    public boolean released;

    /** Releases the renderer on its render thread. */
    public static void b(VideoFileRenderer renderer) {
        renderer.released = true;
    }

    /** Writes one converted frame. */
    public static void d(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
        renderer.framesRendered++;
    }
}
