/*
 * Wraps an ICU resource value and reads it either as a string or, through a cursor, as a table.
 */
package unnamed;

import com.ibm.icu.impl.UResource;

/**
 * The value of the resource entry being read: a string or a table. A {@link TokenCursor} loads
 * each entry of a table into the same instance.
 */
public final class TokenSink {
    public final UResource.Value value;

    public TokenSink(UResource.Value value) {
        this.value = value;
    }

    /**
     * Each call opens a new cursor over the value's table.
     */
    public TokenCursor getCursor() {
        return new TokenCursor(value.getTable());
    }

    public String getString() {
        return value.getString();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
