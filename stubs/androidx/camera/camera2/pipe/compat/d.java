// Stand-in for CameraPipe's Camera2 backend: c answers the metadata of one camera, b_2 keeps the camera-id
// list. Both are the same device cache over the platform CameraManager.
package androidx.camera.camera2.pipe.compat;

public final class d {
    public final l c;
    public final l b_2;

    public d(l cache) {
        this.c = cache;
        this.b_2 = cache;
    }
}
