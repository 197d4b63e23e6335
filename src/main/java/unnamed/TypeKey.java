/*
 * Wraps a Class so it can be used as a map key. Two keys are equal only when they hold the very
 * same Class object, and they hash the way that Class does.
 */
package unnamed;

/** A class used as a lookup key; equal when the classes are the same. */
public final class TypeKey {
    public final Class type;

    public TypeKey(Class type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypeKey && ((TypeKey) o).type == type;
    }

    @Override
    public int hashCode() {
        // A key holding a null type throws NullPointerException here.
        return type.hashCode();
    }
}
