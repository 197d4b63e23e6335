/*
 * Reads an ICU resource table entry by index, filling the caller's key and value holders in place.
 */
package unnamed;

import com.ibm.icu.impl.UResource;

/** Walks the entries of a resource table, loading entry i into the caller's key and value. */
public final class TokenCursor {
    public final UResource.Table table;

    public TokenCursor(UResource.Table table) {
        this.table = table;
    }

    /** False once i is past the last entry. */
    public boolean readEntry(int i, TokenSource key, TokenSink value) {
        // Overwrites key.key and value.value, so anything read earlier through those holders now
        // shows entry i.
        return table.getKeyAndValue(i, key.key, value.value);
    }
}
