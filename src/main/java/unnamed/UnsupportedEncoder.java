/*
 * Singleton registrar whose encode always throws the exception from Exceptions.unsupported; its
 * static block also builds a descriptor for MessageType with field tag 1.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfd;

public final class UnsupportedEncoder implements ProtoRegistrar {
    public static final UnsupportedEncoder INSTANCE;

    static {
        Class<MessageType> cls = MessageType.class;
        UnsupportedEncoder unsupportedEncoder = new UnsupportedEncoder();
        INSTANCE = unsupportedEncoder;
        DescriptorFactory.build(DescriptorFactory.withProperty(cls, new ProtobufTag(1, zzfd.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw Exceptions.unsupported(value);
    }
}
