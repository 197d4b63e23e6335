/*
 * Acts as a ProtoRegistrar whose encode step always throws; loading the class builds five
 * MessageType descriptors.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ProtoFieldEncoder implements ProtoRegistrar {

    public static final ProtoFieldEncoder INSTANCE = new ProtoFieldEncoder();

    static {
        // Runs once at class load, building descriptors for tags 1 through 5, each with
        // zzah.DEFAULT; the built results are not stored.
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(1, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(2, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(3, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(4, zzah.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(5, zzah.DEFAULT)));
    }

    @Override
    public final void encode(Object any, Object arg) {
        // Every call fails by throwing what Exceptions.unsupported builds from the first argument.
        throw Exceptions.unsupported(any);
    }
}
