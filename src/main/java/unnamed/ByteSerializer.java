/*
 * Serializes byte values. A shared singleton writes any Number narrowed to a byte through the
 * encoder, reads a byte back from the decoder, and reports a primitive descriptor that the static
 * initializer builds once.
 */
package unnamed;

public final class ByteSerializer implements ValueSerializer {

    public static final ByteSerializer INSTANCE = new ByteSerializer();
    public static final PrimitiveTypeDescriptor descriptor;

    @Override
    public void serialize(PrimitiveEncoder encoder, Object value) {
        // Accepts any Number, not only Byte. byteValue() keeps the low eight bits, so an Integer
        // 300 is written as 44.
        encoder.encodeByte(((Number) value).byteValue());
    }

    @Override
    public Object deserialize(ValueDecoder decoder) {
        return decoder.decodeByte();
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PrimitiveTypeDescriptor byteDescriptor = new PrimitiveTypeDescriptor("kotlin.Byte", PrimitiveTypeKind.BYTE);
        descriptor = byteDescriptor;
    }
}
