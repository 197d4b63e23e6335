package coil.disk;

import java.io.File;
import java.util.HashMap;

import unnamed.CacheSnapshot;
import unnamed.LinkedRecord;

/**
 * Stand-in for coil's disk LRU cache under its R8 name: one file per key in a directory. An edit
 * writes the entry's dirty file; completing it successfully makes that the clean, readable file.
 * No size limit is kept.
 */
public final class a {
    /** A cache entry: its clean file, and the dirty file an edit writes. */
    public static final class Entry {
        public final String key;
        public final File cleanFile;
        public final File dirtyFile;
        public boolean readable;

        public Entry(File directory, String key) {
            this.key = key;
            this.cleanFile = new File(directory, key);
            this.dirtyFile = new File(directory, key + ".tmp");
        }
    }

    public final File directory;
    public final HashMap<String, Entry> entries = new HashMap<>();

    /**
     * Starts empty; coil's cache reloads its entries from its journal file.
     */
    public a(File directory) {
        this.directory = directory;
    }

    /** Starts an edit of the key's entry. */
    public synchronized LinkedRecord edit(String key) {
        // Hands out an editor even while one is already open; coil's cache returns null then.
        Entry entry = entries.computeIfAbsent(key, k -> new Entry(directory, k));
        return new LinkedRecord(this, entry);
    }

    public synchronized void completeEdit(LinkedRecord editor, boolean success) {
        Entry entry = (Entry) editor.entry;
        if (success && entry.dirtyFile.exists()) {
            entry.cleanFile.delete();
            entry.readable = entry.dirtyFile.renameTo(entry.cleanFile);
        } else {
            entry.dirtyFile.delete();
        }
    }

    /** The readable entry of key, or null. */
    public synchronized CacheSnapshot l(String key) {
        Entry entry = entries.get(key);
        return entry != null && entry.readable ? new CacheSnapshot(entry) : null;
    }
}
