/*
 * Carries one immutable sort key string, set at construction.
 */
package unnamed;

/**
 * A record ordered by its sort key.
 */
public final class SortableRecord {
    public final String sortKey;

    public SortableRecord(String sortKey) {
        this.sortKey = sortKey;
    }
}
