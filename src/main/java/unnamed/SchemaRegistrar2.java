/*
 * Singleton registrar whose encode always throws through Exceptions.unsupported, whatever value is
 * given.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class SchemaRegistrar2
implements ProtoRegistrar {
    public static final SchemaRegistrar2 INSTANCE = new SchemaRegistrar2();

    static {
        // Class loading builds three property descriptors for MessageType, tagged 1, 2 and 3, each
        // with zzah.DEFAULT.
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(1, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(2, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(3, zzah.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw Exceptions.unsupported(value);
    }
}
