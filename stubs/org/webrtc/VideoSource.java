// Stand-in for WebRTC's video source (no WebRTC library here): the frames handed to it go on to the
// sink it feeds, in place of the native track.
package org.webrtc;

public class VideoSource {
    public VideoSink sink;

    /** Hands one frame on to the source's sink, if it has one. */
    public static void b(VideoSource source, VideoFrame frame) {
        if (source.sink != null) {
            source.sink.onFrame(frame);
        }
    }
}
