/*
 * A value pair of a qualifier class and a type class, made to serve as a hash-map key.
 */
package unnamed;

import java.util.Objects;

/** A component key: the component's type, qualified by an annotation; equal keys find one component. */
public final class KeyType {
    public final Class qualifier;
    public final Class type;

    public KeyType(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        // Classes are compared by identity, so two keys are equal only when both hold the same
        // Class objects. Two null qualifiers also count as equal.
        return o instanceof KeyType && ((KeyType) o).qualifier == qualifier && ((KeyType) o).type == type;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields, so a key without a qualifier still hashes.
        return Objects.hash(qualifier, type);
    }
}
