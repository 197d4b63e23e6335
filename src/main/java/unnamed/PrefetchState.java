/*
 * Holds the LinkedRecord and ItemFactory that prefetch requests are built from; neither field is
 * final.
 */
package unnamed;

/** A lazy list's prefetching: the record naming its scheduler (none: no prefetch) and its item factory. */
public final class PrefetchState {
    public LinkedRecord schedulerRecord;
    public ItemFactory itemFactory;
}
