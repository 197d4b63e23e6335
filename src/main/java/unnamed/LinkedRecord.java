/*
 * Pairs an owner with an entry and a done flag; complete acts at most once per record.
 */
package unnamed;

/**
 * A record that its owner hands out: a disk cache's edit of one entry (owner the cache), or the
 * scheduler of a prefetch state (owner the scheduler).
 */
public final class LinkedRecord {
    public final Object owner;
    public final Object entry;
    public boolean done;

    public LinkedRecord(Object owner, Object entry) {
        this.owner = owner;
        this.entry = entry;
    }

    /** Ends an edit once: success publishes what was written, failure drops it. */
    public void complete(boolean success) {
        // A second call returns at once, so the owner sees only one completion even if several
        // paths call complete.
        if (done) return;
        done = true;
        // Only an owner of that class is told. With any other owner, the record is just marked
        // done.
        if (owner instanceof coil.disk.a) ((coil.disk.a) owner).completeEdit(this, success);
    }
}
