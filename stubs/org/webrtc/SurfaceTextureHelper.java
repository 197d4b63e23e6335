package org.webrtc;

/** Stand-in for WebRTC's SurfaceTextureHelper: keeps the rotation given to the frames it hands out. */
public class SurfaceTextureHelper {
    public int frameRotation;

    /** Sets the helper's frame rotation (WebRTC's setFrameRotation, as the app calls it). */
    public static void f(SurfaceTextureHelper helper, int rotation) {
        helper.frameRotation = rotation;
    }
}
