/*
 * An immutable holder of one ChunkInfo, set at construction.
 */
package unnamed;

/**
 * An entry that wraps a chunk and is ordered by the chunk's position.
 */
public final class WrappedEntry {
    public final ChunkInfo entry;

    public WrappedEntry(ChunkInfo entry) {
        this.entry = entry;
    }
}
