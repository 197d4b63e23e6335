/*
 * Returns a new TypeKey on every call, but keys made for the same class still compare equal.
 */
package unnamed;

/** Makes the type key of a class. */
public final class TypeKeys {
    public static TypeKey of(Class type) {
        return new TypeKey(type);
    }
}
