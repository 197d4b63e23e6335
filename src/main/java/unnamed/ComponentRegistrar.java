/*
 * Static initialization builds four descriptors for MessageType, one per protobuf field tag 1
 * through 4, each with zzah.DEFAULT; the shared INSTANCE cannot encode anything.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ComponentRegistrar implements ProtoRegistrar {
    public static final ComponentRegistrar INSTANCE = new ComponentRegistrar();

    static {
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(1, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(2, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(3, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(4, zzah.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Every call throws whatever Exceptions.unsupported builds from the value, whatever the
        // context.
        throw Exceptions.unsupported(value);
    }
}
