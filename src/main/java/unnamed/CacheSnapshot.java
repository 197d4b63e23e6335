/*
 * Wraps one disk cache entry and hands out that entry's clean file.
 */
package unnamed;

import java.io.File;

/** A read of one disk cache entry: its clean file. */
public final class CacheSnapshot {
    public final coil.disk.a.Entry entry;

    public CacheSnapshot(coil.disk.a.Entry entry) {
        this.entry = entry;
    }

    public File file() {
        return entry.cleanFile;
    }
}
