/*
 * Takes one byte per encodeByte call; BYTE is the only kind PrimitiveTypeKind lists.
 */
package unnamed;

/**
 * The output a serializer writes primitive values to.
 */
public interface PrimitiveEncoder {
    void encodeByte(byte value);
}
