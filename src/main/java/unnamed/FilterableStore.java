/*
 * Lists the store entries that match an EntryFilter, as a raw Iterable.
 */
package unnamed;

/** A store whose entries can be listed through a filter. */
public interface FilterableStore {
    Iterable filter(EntryFilter filter);
}
