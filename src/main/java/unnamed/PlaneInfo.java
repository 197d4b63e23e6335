/*
 * Reads a plane's bytes along with their row and pixel strides.
 */
package unnamed;

import java.nio.ByteBuffer;

/** One plane of a camera image: its bytes and their layout. */
public interface PlaneInfo {
    int getRowStride();

    int getPixelStride();

    ByteBuffer getBuffer();
}
