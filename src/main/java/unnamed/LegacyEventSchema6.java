/*
 * Registrar singleton whose class initialization builds six descriptors on MessageType. Each one
 * pairs a ProtobufTag number from 1 to 6 with zzah.DEFAULT and goes through
 * DescriptorFactory.withProperty and DescriptorFactory.build. Its encode never writes anything:
 * every call throws the exception Exceptions.unsupported builds for the value.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class LegacyEventSchema6 implements ProtoRegistrar {
    /**
     * The field initializer runs before the static block, so INSTANCE already exists while the
     * descriptors are built.
     */
    public static final LegacyEventSchema6 INSTANCE = new LegacyEventSchema6();

    // Tag properties for fields 1 to 6.
    static {
        Class<MessageType> tagClass = MessageType.class;
        // All six tags share this one encoding value; only the field number changes from call to
        // call.
        zzah encoding = zzah.DEFAULT;
        DescriptorFactory.build(DescriptorFactory.withProperty(tagClass, new ProtobufTag(1, encoding)));
        DescriptorFactory.build(DescriptorFactory.withProperty(tagClass, new ProtobufTag(2, encoding)));
        DescriptorFactory.build(DescriptorFactory.withProperty(tagClass, new ProtobufTag(3, encoding)));
        DescriptorFactory.build(DescriptorFactory.withProperty(tagClass, new ProtobufTag(4, encoding)));
        DescriptorFactory.build(DescriptorFactory.withProperty(tagClass, new ProtobufTag(5, encoding)));
        DescriptorFactory.build(DescriptorFactory.withProperty(tagClass, new ProtobufTag(6, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw Exceptions.unsupported(value);
    }
}
