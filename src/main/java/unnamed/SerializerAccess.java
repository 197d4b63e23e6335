/*
 * Returns the shared SerializerImpl.INSTANCE from an instance method and holds no state.
 */
package unnamed;

public final class SerializerAccess {
    public final TypeSerializer serializer() {
        return SerializerImpl.INSTANCE;
    }
}
