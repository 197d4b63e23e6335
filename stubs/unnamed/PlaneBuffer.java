// Stand-in for CameraX's per-frame tag bundle (the outside camera library can't be had here).
package unnamed;

/** The tags a camera frame carries into its image info; the stand-in camera sets none. */
public final class PlaneBuffer {
}
