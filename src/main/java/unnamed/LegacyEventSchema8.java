/*
 * Registrar singleton for eight fields. Its static block first creates INSTANCE and then builds
 * one descriptor per ProtobufTag number from 1 to 8, each paired with zzah.DEFAULT and attached to
 * MessageType through DescriptorFactory.withProperty and DescriptorFactory.build.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class LegacyEventSchema8 implements ProtoRegistrar {
    public static final LegacyEventSchema8 INSTANCE;

    // Tag properties for fields 1 to 8.
    static {
        // INSTANCE is assigned before the builds run, so it is set even while they execute; a
        // build that throws makes class initialization fail.
        INSTANCE = new LegacyEventSchema8();

        Class<MessageType> tagClass = MessageType.class;
        zzah encoding = zzah.DEFAULT;

        DescriptorFactory.build(DescriptorFactory.withProperty(tagClass, new ProtobufTag(1, encoding)));

        DescriptorFactory.build(DescriptorFactory.withProperty(tagClass, new ProtobufTag(2, encoding)));

        DescriptorFactory.build(DescriptorFactory.withProperty(tagClass, new ProtobufTag(3, encoding)));

        DescriptorFactory.build(DescriptorFactory.withProperty(tagClass, new ProtobufTag(4, encoding)));

        DescriptorFactory.build(DescriptorFactory.withProperty(tagClass, new ProtobufTag(5, encoding)));

        DescriptorFactory.build(DescriptorFactory.withProperty(tagClass, new ProtobufTag(6, encoding)));

        DescriptorFactory.build(DescriptorFactory.withProperty(tagClass, new ProtobufTag(7, encoding)));

        DescriptorFactory.build(DescriptorFactory.withProperty(tagClass, new ProtobufTag(8, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Every call throws, so no value is ever encoded through this registrar.
        throw Exceptions.unsupported(value);
    }
}
