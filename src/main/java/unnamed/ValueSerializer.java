/*
 * Pairs serialize and deserialize for one type. The TypeDescriptor from getDescriptor tells which
 * kind of type it handles.
 */
package unnamed;

/**
 * Writes values of one type to an encoder and reads them back from a decoder.
 */
public interface ValueSerializer {
    void serialize(PrimitiveEncoder encoder, Object value);

    Object deserialize(ValueDecoder decoder);

    TypeDescriptor getDescriptor();
}
