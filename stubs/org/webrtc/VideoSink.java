// Stand-in for WebRTC's video sink (no WebRTC library here): anything that takes video frames.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
