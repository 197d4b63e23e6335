/*
 * Carries nothing but the query kind number.
 */
package unnamed;

/** Picks the entries of a FilterableStore; kind names the query, and the store reads it. */
public final class EntryFilter {
    public final int kind;

    public EntryFilter(int kind) {
        this.kind = kind;
    }
}
