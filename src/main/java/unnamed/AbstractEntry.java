/*
 * Gives read-only Map.Entry views a shared base that rejects writes and tags each view with a
 * kind.
 */
package unnamed;

import java.util.Map;

/**
 * Base of the read-through entry views: the view supplies key and value, and setValue is
 * unsupported unless the view overrides it.
 */
public abstract class AbstractEntry implements Map.Entry {
    /**
     * Lets subclasses tell apart which view they are; it is set once, at construction.
     */
    public final int kind;

    public AbstractEntry(int kind) {
        this.kind = kind;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }
}
