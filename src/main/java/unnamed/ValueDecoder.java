/*
 * A source of primitive values for deserializing; only single bytes are read through it.
 */
package unnamed;

/**
 * The input a serializer reads primitive values from.
 */
public interface ValueDecoder {
    byte decodeByte();
}
