/*
 * Supplies a shared encoder whose encode never returns normally and always throws the exception
 * Exceptions.unsupported builds. Class initialisation also builds two MessageType descriptors with
 * protobuf tags 1 and 2 and the default encoding, and it keeps neither result.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ErrorThrower implements ProtoRegistrar {
    public ErrorThrower() { }
    public static final ErrorThrower INSTANCE;

    /**
     * Never returns normally. It always throws the exception that Exceptions.unsupported builds from
     * value.
     */
    @Override
    public final void encode(Object value, Object context) {
        throw Exceptions.unsupported(value);
    }

    static {
        final ErrorThrower encoder = new ErrorThrower();
        INSTANCE = encoder;
        zzah encoding = zzah.DEFAULT;
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(1, encoding)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(2, encoding)));
    }
}
