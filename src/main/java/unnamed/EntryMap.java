/*
 * Mutating operations are expected to call checkMutable first, so a map that has been made
 * immutable fails with UnsupportedOperationException instead of changing.
 */
package unnamed;

/**
 * The protobuf-lite sorted map that a MapEntry belongs to. Once it is made immutable, its entries
 * refuse changes.
 */
public class EntryMap {
    public boolean immutable;

    /** Throws when the map has been made immutable. */
    public final void checkMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }
}
