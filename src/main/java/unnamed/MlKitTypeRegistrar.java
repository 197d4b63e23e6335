/*
 * Singleton registrar. Its static initializer builds four descriptors for MessageType, tagged with
 * protobuf field numbers 1 to 4 and zzah.DEFAULT, and discards each result. encode writes nothing:
 * it always throws the exception that Exceptions.unsupported builds from the first argument.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class MlKitTypeRegistrar
implements ProtoRegistrar {
    public static final MlKitTypeRegistrar INSTANCE;

    static {
        INSTANCE = new MlKitTypeRegistrar();
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(1, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(2, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(3, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(4, zzah.DEFAULT)));
    }

    @Override
    public final void encode(Object object, Object other) {
        throw Exceptions.unsupported(object);
    }
}
