/*
 * Holds one immutable int start position for a chunk.
 */
package unnamed;

/**
 * A chunk of a stream and the position it starts at.
 */
public final class ChunkInfo {
    public final int position;

    public ChunkInfo(int position) {
        this.position = position;
    }
}
