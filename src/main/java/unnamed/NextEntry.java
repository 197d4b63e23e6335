/*
 * Entry that passes its key and hash to its superclass and keeps a reference to the next entry,
 * which getNext returns.
 */
package unnamed;

public final class NextEntry extends com.google.common.collect.p1 {
    public final com.google.common.collect.p1 next;

    public NextEntry(Object key, int hash, com.google.common.collect.p1 next) {
        super(key, hash);
        this.next = next;
    }

    @Override
    public final ChainedEntry getNext() {
        return next;
    }
}
