/*
 * Holds one shared instance; the private constructor allows no other.
 */
package unnamed;

/** The shared TypeSerializer that SerializerAccess hands out. */
public final class SerializerImpl implements TypeSerializer {
    public static final SerializerImpl INSTANCE = new SerializerImpl();

    private SerializerImpl() {}
}
