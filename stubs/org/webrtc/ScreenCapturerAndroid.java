// Stand-in for WebRTC's screen capturer (no screen is captured here): it only knows whether it runs.
package org.webrtc;

public class ScreenCapturerAndroid {
    public boolean capturing;

    /** Stops the capture. */
    public static void a(ScreenCapturerAndroid capturer) {
        capturer.capturing = false;
    }
}
