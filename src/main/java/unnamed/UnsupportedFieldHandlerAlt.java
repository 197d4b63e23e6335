/*
 * Singleton ProtoRegistrar whose encode rejects every message by throwing the exception from
 * Exceptions.unsupported. Its static initializer builds three MessageType field descriptors, for
 * protobuf tags 1, 2 and 3, each with zzfd.DEFAULT.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfd;

public final class UnsupportedFieldHandlerAlt implements ProtoRegistrar {
    public static final UnsupportedFieldHandlerAlt INSTANCE = new UnsupportedFieldHandlerAlt();

    @Override
    public final void encode(Object protoMessage, Object field) {
        // Always throws, so encode never returns normally.
        throw Exceptions.unsupported(protoMessage);
    }

    static {
        // These builds run once, when the class is first initialized, before INSTANCE is used by
        // anyone outside the class.
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(1,
            zzfd.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(2,
            zzfd.DEFAULT)));
        DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(3,
            zzfd.DEFAULT)));
    }
}
