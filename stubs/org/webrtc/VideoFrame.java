// Stand-in for WebRTC's video frame (no WebRTC library is on the class path; calls are a device
// and network service here): a frame and its I420 pixel buffer, as the app's sinks pass them on.
package org.webrtc;

public class VideoFrame {
    /** A frame's pixels in I420 layout. */
    public interface I420Buffer {
    }
}
