/*
 * Wraps a cache snapshot so the image loader can reach an entry's file; getData asks the snapshot
 * again on every call and keeps no copy.
 */
package unnamed;

import java.io.File;

/** The disk cache's snapshot as the image loader reads it: the data file of an entry. */
public final class DiskSnapshot {
    public final CacheSnapshot snapshot;

    public DiskSnapshot(CacheSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public File getData() {
        return snapshot.file();
    }
}
