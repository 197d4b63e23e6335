/*
 * Groups a report's key map and its changed mark, a slot for one write task, the internal flag and
 * the owner; the atomic holders let threads swap their contents without locking.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A report's custom keys (internal or the app's), marked when changed since they were last
 * written; a posted task writes them to the owner's store.
 */
public final class MetadataKeys {
    public final AtomicReference<Runnable> pendingWrite = new AtomicReference<>();
    /**
     * Starts as an empty map with the mark false, and reference and mark are read and set
     * together.
     */
    public final AtomicMarkableReference<KeyValueMap> keyMap = new AtomicMarkableReference<>(new KeyValueMap(), false);
    public final boolean internal;
    public final Object owner;

    public MetadataKeys(Object owner, boolean internal) {
        this.owner = owner;
        this.internal = internal;
    }
}
