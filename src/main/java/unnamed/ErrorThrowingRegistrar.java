/*
 * A singleton registrar whose encode always throws the unsupported-value exception built from its
 * argument. Its static initializer builds three field descriptors for MessageType, tagged 1
 * through 3, each with zzah.DEFAULT.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ErrorThrowingRegistrar implements ProtoRegistrar {
    public static final ErrorThrowingRegistrar INSTANCE = new ErrorThrowingRegistrar();

    @Override
    public void encode(Object value, Object context) {
        // Every call throws, whatever the value or context.
        throw Exceptions.unsupported(value);
    }

    static {
        Class cls = MessageType.class;
        DescriptorFactory.build(DescriptorFactory.withProperty(cls, new ProtobufTag(1, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(cls, new ProtobufTag(2, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(cls, new ProtobufTag(3, zzah.DEFAULT)));
    }
}
