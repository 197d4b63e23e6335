/*
 * Map entry view whose mode is fixed by the constructor used. In mode 0 it returns the wrapped
 * entry's key, and each getValue returns a value the ValueTransformer computes from that key and
 * value; setValue goes to AbstractEntry. In mode 1 the entry's value is treated as an inner Map,
 * and reads and writes go to the element stored there under a key taken from the owner.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class MapEntryView extends AbstractEntry {

    public final int mode;
    public final Map.Entry entry;
    /**
     * Holds a ValueTransformer in mode 0 and the a1 owner in mode 1; the casts below are correct
     * only while mode matches the constructor.
     */
    public final Object owner;

    public MapEntryView(com.google.common.collect.a1 owner, Map.Entry entry) {
        super(0);
        this.mode = 1;
        this.entry = entry;
        this.owner = owner;
    }

    @Override
    public final Object getKey() {
        int mode = this.mode;
        Map.Entry entry = this.entry;
        switch (mode) {
            case 0:
                return entry.getKey();
            default:
                return entry.getKey();
        }
    }

    @Override
    public final Object getValue() {
        int mode = this.mode;
        Object owner = this.owner;
        Map.Entry entry = this.entry;
        switch (mode) {
            case 0:
                // The value is recomputed on every call and never cached.
                return ((ValueTransformer) owner).transform(entry.getKey(), entry.getValue());
            default:
                return ((Map) entry.getValue()).get(((com.google.common.collect.l2) ((com.google.common.collect.a1) owner).e).d);
        }
    }

    @Override
    public Object setValue(Object value) {
        switch (this.mode) {
            case 1:
                Map map = (Map) this.entry.getValue();
                Object key = ((com.google.common.collect.l2) ((com.google.common.collect.a1) this.owner).e).d;
                // A null value is refused before the inner map is touched; the return value is the
                // previous mapping as Map.put reports it, or null if there was none.
                Objects.requireNonNull(value);
                return map.put(key, value);
            default:
                return super.setValue(value);
        }
    }

    public MapEntryView(Map.Entry entry, ValueTransformer owner) {
        super(0);
        this.mode = 0;
        this.entry = entry;
        this.owner = owner;
    }
}
