/*
 * A singleton registrar whose encode always throws the unsupported-value exception built from its
 * argument. Its static initializer builds five field descriptors for MessageType, tagged 1 through
 * 5, each with zzah.DEFAULT.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ErrorRegistrarFive implements ProtoRegistrar {
    public static final ErrorRegistrarFive INSTANCE = new ErrorRegistrarFive();

    @Override
    public void encode(Object value, Object context) {
        // No value is ever written. Any call ends in the exception that Exceptions.unsupported
        // builds for the given value.
        throw Exceptions.unsupported(value);
    }

    static {
        Class cls = MessageType.class;
        DescriptorFactory.build(DescriptorFactory.withProperty(cls, new ProtobufTag(1, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(cls, new ProtobufTag(2, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(cls, new ProtobufTag(3, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(cls, new ProtobufTag(4, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(cls, new ProtobufTag(5, zzah.DEFAULT)));
    }
}
